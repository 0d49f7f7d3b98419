package com.brarofen.ads.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.brarofen.ads.sdk.R;
import com.brarofen.ads.sdk.models.Ad;
import com.brarofen.ads.sdk.utils.AdClickHandler;
import com.brarofen.ads.sdk.utils.AdViewBinders;

/**
 * The body of the app detail screen (layout app_detail): icon, title, info line, install button,
 * description and screenshots of one app.
 */
public class AppDetail extends ScrollView {

    public AppDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initAds(final Ad ad) {
        AdViewBinders.icon.bind(ad, this);
        AdViewBinders.title.bind(ad, this);
        AdViewBinders.info.bind(ad, this);
        AdViewBinders.description.bind(ad, this);
        AdViewBinders.detailImage.bind(ad, this);
        AdViewBinders.actionButton.bind(ad, this);
        findViewById(R.id.wdj_ad_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdClickHandler.handleClick(ad, 0, 0, false);
            }
        });
    }
}
