package hugh.android.app.adsmogo.mriad.view;

// Maps ViewState ordinals to switch case indices
final class ViewStateSwitchMap {
    static final int[] $SwitchMap$hugh$android$app$adsmogo$mriad$view$AdsmogoRMWebView$ViewState = new int[AdsmogoRMWebView.ViewState.values().length];

    static {
        try {
            $SwitchMap$hugh$android$app$adsmogo$mriad$view$AdsmogoRMWebView$ViewState[AdsmogoRMWebView.ViewState.RESIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$hugh$android$app$adsmogo$mriad$view$AdsmogoRMWebView$ViewState[AdsmogoRMWebView.ViewState.EXPANDED.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$hugh$android$app$adsmogo$mriad$view$AdsmogoRMWebView$ViewState[AdsmogoRMWebView.ViewState.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
