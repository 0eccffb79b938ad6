package config

/**
 * Addresses of the policy pages that PolicyToolsSetActivity shows. Both pages ship in the app's
 * assets, so they open without a network.
 */
object PolicyUrls {
    const val userAgreementUrl = "file:///android_asset/user_agreement.html"
    const val privacyPolicyUrl = "file:///android_asset/privacy_policy.html"
}
