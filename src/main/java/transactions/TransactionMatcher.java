package transactions;

public final class TransactionMatcher {
    private TransactionMatcher() {
    }

    /** Transaction ids name the same transaction when they are equal, whatever their case. */
    public static boolean transactionIdEquals(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }
}
