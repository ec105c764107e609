/*
 * Callback contract with two methods: one receives a chosen reply option with an index and
 * adapter, the other a chosen text pair with an index and list.
 */
package app.callinfo;

import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.reminder_page.ReminderItemAdapter;

import java.util.ArrayList;

public interface ReminderActions {
    void onReplyChosen(ReplyOption replyOption, OnMyWayReply onMyWayReply, int index, ReminderItemAdapter reminderItemAdapter);

    void onMessageChosen(String firstText, String secondText, int index, ArrayList<String> values);
}
