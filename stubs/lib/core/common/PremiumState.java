/*
 * Stand-in for the maker's purchase state, which is not served. False until a purchase has gone
 * through the billing stand-in.
 */
package lib.core.common;

public final class PremiumState {

    private static boolean noAdsPurchased;

    private PremiumState() {
    }

    public static boolean isNoAdsPurchased() {
        return noAdsPurchased;
    }

    public static void setNoAdsPurchased(boolean purchased) {
        noAdsPurchased = purchased;
    }
}
