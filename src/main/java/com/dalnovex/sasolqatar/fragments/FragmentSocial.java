package com.dalnovex.sasolqatar.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;

/**
 *
 * This is the Social Network fragment
 */

public class FragmentSocial extends ColorChangingBaseFragment {
    
    /**
     * Takes no arguments, so there is no state to restore.
     */
    public static FragmentSocial get() {
        
        return new FragmentSocial();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View v = inflater.inflate(R.layout.fragment_social, container, false);
        setupGui(v);
        return v;
    }
    
    private void setupGui(View v) {
        
        v.findViewById(R.id.linearLayout_social_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                String link = DataHub.get().getFacebookLink();
                
                if(!link.contains("http://") && !link.contains("https://")){
                    
                    link = "http://"+link;
                }
                
                launchWebIntent(Uri.parse(link));
            }
        });
        
        v.findViewById(R.id.linearLayout_social_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                String link = DataHub.get().getTwitterLink();
                
                // Same prefixing rule as for the Facebook link.
                if(!link.contains("http://") && !link.contains("https://")){
                    
                    link = "http://"+link;
                }
                
                launchWebIntent(Uri.parse(link));
            }
        });
        
        v.findViewById(R.id.linearLayout_social_youtube).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                String link = DataHub.get().getYoutubeLink();
                
                // Same prefixing rule as for the Facebook link.
                if(!link.contains("http://") && !link.contains("https://")){
                    
                    link = "http://"+link;
                }
                
                launchWebIntent(Uri.parse(link));
            }
        });
        
        v.findViewById(R.id.linearLayout_social_instagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                String link = DataHub.get().getInstagramLink();
                
                // Same prefixing rule as for the Facebook link.
                if(!link.contains("http://") && !link.contains("https://")){
                    
                    link = "http://"+link;
                }
                
                
                launchWebIntent(Uri.parse(link));
            }
        });
    }
    
    private void launchWebIntent(Uri uri) {
        
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        
        // startActivity throws ActivityNotFoundException when nothing handles the intent, so when
        // no app resolves it the tap does nothing.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            
            startActivity(intent);
        }
    }
    
    @Override
    public void setTitleAndColorTheme() {
        
        Resources resources = getResources();
        Pair<Integer, Integer> defaultColors = DataHub.get().getDefaultColors();
        
        mHost.initFooter(false, false, null, defaultColors.first, defaultColors.second);
        mHost.initToolbar(false, false, false, false, false, false, false, null, null, defaultColors.first, defaultColors.second);
        mHost.setTitle(resources.getString(R.string.menuItem_social), null);
        mHost.setSelectedInNavigationView(R.id.navItem_connect);
        
        // Window.setStatusBarColor exists only from API 21.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            
            getActivity().getWindow().setStatusBarColor(defaultColors.second);
        }
    }
    
}
