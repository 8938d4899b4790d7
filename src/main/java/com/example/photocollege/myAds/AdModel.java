package com.example.photocollege.myAds;

/** The ad switches of each screen, "on" or "off". */
public class AdModel {
    public String MyCreationActivity_ON_OFF_BannerAds = "off";
    public String MyCreationActivity_ON_OFF_InterAds = "off";
    public String ShareActivity_ON_OFF_BannerAds = "off";
    public String ShareActivity_ON_OFF_InterAds = "off";
}
