/*
 * Applies a pick from the brief-exit-time list. It stores the chosen index as the exit time, shows
 * the matching label from the page's name array, sets the screen status flag and closes the
 * dialog.
 */
package pnd.app2.vault5;

import android.content.DialogInterface;

public class BriefExitTimeListener implements DialogInterface.OnClickListener {

    public SettingPage page;

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // The position must lie within 0 to 6, because the next line uses it to index the
        // seven-entry briefExitTimeNames.
        page.settingsDataBase.setExitTime(position);
        SettingPage.getBriefExitTimeText(page).setText(SettingPage.getBriefExitTimeNames(page)[position]);
        // Index 6 is the last exit-time entry, the until-screen-off choice. Every other index also
        // resets the long exit value to 1.
        if (position == 6) {
            System.out.println("<<< onclick position if== " + position);
            page.settingsDataBase.setScreenStatus(true);
        } else {
            System.out.println("<<< onclick position else== " + position);
            page.settingsDataBase.setScreenStatus(true);
            page.settingsDataBase.setExitTimeLong(1L);
        }
        dialog.dismiss();
    }
}
