// Stand-in for FlycoTabLayout's CustomTabEntity, written from the app's calls (the app's TabEntity
// implements it).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
