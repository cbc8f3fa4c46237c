/*
 * Extends WebView so that each of its three constructors passes the context through
 * getCompatContext before the superclass sees it.
 */
package com.renraria.zcpromotion.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class VivoWebView extends WebView
{
    // on API 21 and 22 the WebView gets a context built from a fresh configuration
    public static Context getCompatContext(Context context)
    {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            // An empty Configuration carries no settings from the caller's context; every other
            // API level gets the original context unchanged.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    public VivoWebView(Context context)
    {
        super(getCompatContext(context));
    }

    public VivoWebView(Context context, AttributeSet attrs)
    {
        super(getCompatContext(context), attrs);
    }

    public VivoWebView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(getCompatContext(context), attrs, defStyleAttr);
    }
}
