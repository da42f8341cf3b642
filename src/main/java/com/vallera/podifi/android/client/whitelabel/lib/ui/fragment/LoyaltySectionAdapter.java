/*
 * Fills a RecyclerView with the rows of a loyalty scheme screen, one LoyaltySection per row, drawn
 * from the inherited sections list. onCreateViewHolder turns a view type back into its section and
 * builds the matching holder. onBindViewHolder then fills that holder from the fragments' current
 * site and scheme each time the row is bound. Both methods translate a section through
 * SectionTypeSwitchMap into case numbers 1 to 8: card image, points, merchant title, description,
 * history title, transaction list, terms title and terms text. A missing or unmatched section
 * falls to a default branch in each switch instead of throwing.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.CardBinder;
import binding.CardHolders;

import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ConfigurableScrollRecyclerView;
import com.vallera.podifi.android.client.whitelabel.lib.utils.CardViewHolder;
import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteResult;
import com.vallera.podifi.android.client.whitelabel.lib.utils.StringUtils;
import com.vallera.podifi.android.lib.resource.core.Transaction;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.TermsAndConditions;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import timber.log.Timber;

public final class LoyaltySectionAdapter extends ItemAdapter<LoyaltySection> {
    /**
     * Supplies the site image, the placeholder image resource and the inflater used for the card
     * row.
     */
    public final LoyaltySchemeFragment ownerFragment;
    /**
     * Supplies the scheme, merchant name and getThemeString titles for the other rows, and is the
     * fragment passed to the superclass and CardBinder.
     */
    public final LoyaltySchemeFragment fragment;

    public LoyaltySectionAdapter(LoyaltySchemeFragment ownerFragment,
                          LoyaltySchemeFragment fragment) {

        super(fragment);
        this.ownerFragment = ownerFragment;
        this.fragment = fragment;
    }

    /**
     * Leaves the inherited sections untouched, so the rows shown are whatever that list already
     * holds.
     */
    @Override
    public final void updateSections() {}

    @Override
    public final int getItemViewType(int position) {
        // The type is the section's own viewType field, which onCreateViewHolder maps back to a
        // section; unlike onBindViewHolder, an out-of-range position throws here.
        return sections.get(position).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // getOrNull yields null for an out-of-range position; the switch turns that into -1, which
        // the default branch logs.
        LoyaltySection section = CollectionsKt.getOrNull(sections, position);
        TransactionAdapter transactionAdapter;
        LoyaltySchemeFragment fragmentWhereBinding = fragment;

        // Case numbers come from SectionTypeSwitchMap, not from ordinals directly. This switch and
        // the one in onCreateViewHolder() must use the same numbers.
        switch ((section == null) ? (-1)
                : SectionTypeSwitchMap.sectionTypeOrdinals[section.ordinal()]) {
            case 1: {
                CardViewHolder viewHolderForCard = viewHolder instanceof CardViewHolder ?
                        (CardViewHolder) viewHolder : null;

                SiteResult siteResult = ownerFragment.getSite();
                // With no site the image URL is null, and CardBinder.bind gets it together with
                // the placeholder resource.
                String imageUrl =
                        (siteResult != null) ? siteResult.getImageUrl() : null;

                int cardImagePlaceholderResId =
                        ownerFragment.getApp().getPlaceholderImageRes();

                CardBinder.bind(viewHolderForCard, imageUrl, fragmentWhereBinding,
                        cardImagePlaceholderResId);
                break;
            }
            case 2: {
                PointsHolder viewHolderForCard =
                        viewHolder instanceof PointsHolder ?
                                (PointsHolder) viewHolder : null;

                if (viewHolderForCard != null) {
                    LoyaltyScheme scheme =
                            fragmentWhereBinding.getScheme();
                    // When the scheme or its points are missing nothing is written, so a recycled
                    // holder keeps its earlier text.
                    if ((scheme != null) && (scheme.getLoyaltyPoints() != null)) {
                        // The total is shown as plain digits via String.valueOf, e.g. 1250 appears
                        // as 1250 with no grouping.
                        int openPointsTotal = scheme.getLoyaltyPoints().getPointsTotal();
                        TextView textView = viewHolderForCard.pointsText;
                        if (textView != null) {
                            textView.setText(String.valueOf(openPointsTotal));
                        }

                        // textView is reused for the label; each TextView is null-checked
                        // separately, so one missing view does not stop the other.
                        textView = viewHolderForCard.pointsLabel;
                        if (textView != null) {
                            View cardHolderView = viewHolderForCard.itemView;

                            // The singular label is used only for exactly one point: a total of 1
                            // shows point, while 0 or 5 show points.
                            textView.setText(
                                    StringUtils.getString(cardHolderView.getContext(),
                                            (openPointsTotal == 1) ? R.string.point
                                            : R.string.points));
                        }

                    }

                }
                break;
            }
            case 3: {
                TitleHolder viewHolderForTitle = viewHolder instanceof TitleHolder ?
                        (TitleHolder) viewHolder : null;

                // A holder of another type is skipped, leaving the row as it was.
                if (viewHolderForTitle != null) {
                    SiteResult siteResult =
                            fragmentWhereBinding.getSite();
                    String merchantName =
                            (siteResult != null) ? siteResult.getName() : null;

                    // merchantName is null when the fragment has no site, and is passed to bind as
                    // is.
                    viewHolderForTitle.bind(merchantName);
                }
                break;
            }
            case 4: {
                DescriptionHolder descriptionHolder =
                        viewHolder instanceof DescriptionHolder ?
                                (DescriptionHolder) viewHolder : null;

                if (descriptionHolder != null) {

                    LoyaltyScheme scheme = fragmentWhereBinding.getScheme();
                    String loyaltySchemeDescription =
                            (scheme != null) ? scheme.getDescription() : null;
                    TextView descriptionText = descriptionHolder.descriptionText;
                    if (descriptionText != null) {
                        // A missing scheme sets null text, which clears any description left from
                        // an earlier bind.
                        descriptionText.setText(loyaltySchemeDescription);
                    }
                }
                break;
            }
            case 5: {
                TitleHolder titleHolder = viewHolder instanceof TitleHolder ?
                        (TitleHolder) viewHolder : null;

                if (titleHolder != null) {
                    // The title comes from getThemeString on the fragment, the same way as the
                    // terms title in case 7.
                    titleHolder.bind(fragmentWhereBinding.getThemeString(R.string.history_title));
                }
                break;
            }
            case 6: {
                TransactionsHolder transactionsViewHolder =
                        viewHolder instanceof TransactionsHolder ?
                                (TransactionsHolder) viewHolder : null;

                if (transactionsViewHolder != null) {

                    LoyaltyScheme scheme = fragmentWhereBinding.getScheme();
                    List<Transaction> history =
                            (scheme != null) ? scheme.getTransactionHistory() : null;
                    // emptyView and transactionsList are checked for null one by one, so a layout
                    // lacking either still binds the other.
                    View emptyView = transactionsViewHolder.emptyView;
                    ConfigurableScrollRecyclerView transactionsList = transactionsViewHolder.transactionsList;

                    // Null and empty history are treated alike: the empty view shows, the list
                    // hides, and the break skips the adapter work below.
                    if ((history == null) || (history.isEmpty())) {
                        if (emptyView != null) {
                            emptyView.setVisibility(View.VISIBLE);
                        }

                        if (transactionsList != null) {
                            transactionsList.setVisibility(View.GONE);
                        }

                        break;
                    }

                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }

                    if (transactionsList != null) {
                        // scrollEnabled is cleared and nested scrolling is switched off on the
                        // inner list before it is shown.
                        transactionsList.scrollEnabled = false;
                    }

                    if (transactionsList != null) {
                        transactionsList.setNestedScrollingEnabled(false);
                    }

                    if (transactionsList != null) {
                        transactionsList.setVisibility(View.VISIBLE);
                    }

                    // When the list view is absent, the lookup yields null and a fresh
                    // TransactionAdapter is still made and filled, though never attached.
                    RecyclerView.Adapter<?> transactionsListAdapter = transactionsList != null ? transactionsList.getAdapter()
                            : null;

                    transactionAdapter = (transactionsListAdapter instanceof TransactionAdapter)
                            ? (TransactionAdapter) transactionsListAdapter : null;

                    // A TransactionAdapter and a vertical LinearLayoutManager are attached only
                    // while the list lacks a TransactionAdapter; later binds reuse the adapter
                    // already set.
                    if (transactionAdapter == null) {

                        transactionAdapter = new TransactionAdapter();

                        if (transactionsList != null) {
                            transactionsList.setAdapter(transactionAdapter);
                        }

                        if (transactionsList != null) {
                            transactionsList.setLayoutManager(new LinearLayoutManager(transactionsList.getContext()));
                        }
                    }

                    // The adapter's own list is refilled in place, then notifyDataSetChanged() is
                    // called on the adapter.
                    ArrayList<Transaction> items = transactionAdapter.items;

                    items.clear();
                    // Clearing first keeps rebinding from stacking rows: binding twice with 3
                    // transactions leaves 3 items, not 6.
                    items.addAll(history);

                    transactionAdapter.notifyDataSetChanged();

                }
                break;
            }
            case 7: {
                TitleHolder titleHolder = viewHolder instanceof TitleHolder ?
                        (TitleHolder) viewHolder : null;

                if (titleHolder != null) {
                    titleHolder.bind(fragmentWhereBinding.getThemeString(R.string.terms_title));
                }
                break;
            }
            case 8: {
                DescriptionHolder viewHolderForTCDescription =
                        viewHolder instanceof DescriptionHolder ?
                                (DescriptionHolder) viewHolder : null;
                if (viewHolderForTCDescription != null) {

                    LoyaltyScheme scheme = fragmentWhereBinding.getScheme();
                    TermsAndConditions loyaltySchemeTermsAndConditions =
                            (scheme != null) ? scheme.getTermsAndConditions() : null;
                    // Text is null when either the scheme or its terms are missing, which clears
                    // the view.
                    String termsAndConditionsDescription =
                            loyaltySchemeTermsAndConditions != null ?
                                    loyaltySchemeTermsAndConditions.getDetails() : null;

                    TextView descriptionText = viewHolderForTCDescription.descriptionText;
                    if (descriptionText != null) {
                        descriptionText.setText(termsAndConditionsDescription);
                    }
                }
                break;
            }
            default: {
                // Also reached when a section's entry in SectionTypeSwitchMap is 0, as it is for
                // any ordinal the map leaves unset.
                Timber.e("Tried to bind for unknown position: %s", position);
                break;
            }


        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup recyclerView = parent;
        RecyclerView.ViewHolder viewHolder = null;

        // Look up the section that uses this view type
        LoyaltySection sectionType = null;
        // Scans every LoyaltySection for the first with this viewType; if two share a type the
        // earlier one wins, and an unknown type leaves sectionType null.
        for (LoyaltySection candidate : LoyaltySection.values()) {
            if (candidate.viewType == viewType) {
                sectionType = candidate;
                break;
            }
        }

        switch ((sectionType == null) ? (-1)
                : SectionTypeSwitchMap.sectionTypeOrdinals[sectionType.ordinal()]) {
            case 1: {
                // Only the card holder is built through CardHolders.create with the owner
                // fragment's inflater; the rest take just the parent.
                viewHolder = CardHolders.create(ownerFragment.inflater,
                        recyclerView);
                break;
            }
            case 2: {
                // For cases 2 to 8, a holder of the wrong type makes onBindViewHolder's cast yield
                // null, and the row is left unbound.
                viewHolder = new PointsHolder(recyclerView);
                break;
            }
            // Cases 3, 5 and 7 all use TitleHolder, and cases 4 and 8 both use DescriptionHolder,
            // matching the casts in onBindViewHolder().
            case 3: {
                viewHolder = new TitleHolder(recyclerView);
                break;
            }
            case 4: {
                viewHolder = new DescriptionHolder(recyclerView);
                break;
            }
            case 5: {
                viewHolder = new TitleHolder(recyclerView);
                break;
            }
            case 6: {
                // TransactionsHolder carries the empty view and the nested transaction list that
                // case 6 of onBindViewHolder toggles.
                viewHolder = new TransactionsHolder(recyclerView);
                break;
            }
            case 7: {
                viewHolder = new TitleHolder(recyclerView);
                break;
            }
            case 8: {
                viewHolder = new DescriptionHolder(recyclerView);
                break;
            }
            default: {
                // Unmatched view types get an EmptySectionHolder, so every branch assigns and the
                // method never returns null.
                viewHolder = new EmptySectionHolder(recyclerView);
                break;
          }
      }

    return viewHolder;
  }
}
