package pl.weldevo.unicornstopwatchtimer;

/**
 * What the activity that shows ads tells about the app.
 */
public interface AdsHost {
    String getPrivacyUrl();

    String getTermsUrl();

    String getContactEmail();

    boolean isPremium();
}
