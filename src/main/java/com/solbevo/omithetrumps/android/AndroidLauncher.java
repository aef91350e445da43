/*
 * Android activity that fills the AppInfo service fields, builds the MainGame view around an ad
 * handler, and lays an optional banner over that view in a RelativeLayout. onCreate must run
 * first, because it creates adHandler, which the destroy, pause and resume callbacks then forward
 * to.
 */
package com.solbevo.omithetrumps.android;

import app.ads.AdHandler;

import app.game.MainGame;

import backend.GameApplication;

import backend.GameConfiguration;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import platform.AppInfo;
import platform.CoreServices;

import device.DeviceServices;

import system.SystemServices;

import activity.ActivityServices;

/**
 * The Android game engine entry point.
 */
public class AndroidLauncher extends GameApplication
{
    /**
     * Created in onCreate and handed to MainGame, so it is null until onCreate has run; every
     * lifecycle override below dereferences it.
     */
    private AdHandler adHandler;


    private void initAppInfo()
    {
        AppInfo.logger = new CoreServices();
        AppInfo.shareService = new DeviceServices( this );
        AppInfo.tracker = new SystemServices();
        AppInfo.appVersion = new ActivityServices( this );
    }


    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        GameConfiguration config = new GameConfiguration();

        // Fills the AppInfo fields before MainGame is constructed on the next lines.
        initAppInfo();

        // Set up a MainGame instance.
        adHandler = new AdHandler( this );
        View gameView = initializeForView( new MainGame( adHandler ), config );

        // Add gameView and bannerView to RelativeLayout.
        RelativeLayout layout = new RelativeLayout( this );

        layout.addView( gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );

        // The banner is optional; without a banner view the game view is the layout's only child.
        if ( adHandler.getBannerView() != null )
        {
            RelativeLayout.LayoutParams bannerParams =
                    new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT );

            // Added after the full-size game view, so the banner is drawn on top of that view's
            // bottom edge.
            bannerParams.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
            layout.addView( adHandler.getBannerView(), bannerParams );
        }

        // Hook it all up.
        setContentView( layout );
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        adHandler.onDestroy();
    }


    @Override
    public void onPause()
    {
        // The ad handler is paused before the engine, and in onResume it is resumed after the
        // engine.
        adHandler.onPause();
        super.onPause();
    }


    @Override
    public void onResume()
    {
        super.onResume();
        adHandler.onResume();
    }
}
