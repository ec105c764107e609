package app.callinfo;

/**
 * Call-info UI text sets.
 */
public class LocalizedStrings {

    /** Filled by PortugueseStrings. */
    public static class Texts {
        /**
         * Each field starts null and stays null unless a subclass assigns it. Names run in sorted
         * order with capitals before lower case, so adFree precedes addCallerToContacts. Add new
         * fields in place.
         */
        public String about, accepted, activate, adCustomization, adFree, addCallerToContacts, addManually, allow;
        public String allowCallInfoFuture, alternativeBusiness, alternatives, appUpdated, appUpdatedTitle, appearance;
        public String autoRunHint, autostartHint, avoidSpam, block, blockContactConfirm, blockNumber;
        public String blockNumbersStartingWith, blockPrefix, calendar, callBlocking, callDuration, callEnded;
        public String callInfoAfterUnknown, callInfoCompleted, callInfoMissed, callInfoSettings, callInfoUnanswered;
        public String callLog, callLogLabel, callLogPermission, callStarted, callsThisMonthWith, callsThisWeekWith;
        public String callsTodayWith, cancel, cancelAlt, cancelBtn, cantTalkCallLater, cantTalkSendText, chooseTime;
        public String completeInstall, completeInstallMessage, completedCall, completedCallTitle2, confirmHideCallInfo;
        public String contact, contactSaved, continueLabel, createReminder, customMessageDeleted, customizeMessage;
        public String customizeTime, darkModeAvailable, darkThemeDescription, darkThemeTitle, dataDeleteFailure;
        public String dataDeleteSuccess, deleteConfirm, deleteDataAndContent, deleteYourData, details;
        public String differentCountryPrefix, dismiss, dontAskAgain, duration, editContact, enterNumber, enterPrefix, exit;
        public String extras, fetchNumber, filterCountryOrNumber, finishInstallBenefit, finishInstallWarning, fiveMinutes;
        public String floatingPermissionInfo, floatingPermissionTitle, freePostCall, getMostOfApp, goToApp, goodAfternoon;
        public String goodEvening, goodMorning, greatFeatureDescription, greatFeatureDetail, helpIdentify, hiddenNumbers;
        public String howToBlock, identifyCallers, identifyContact, incomingCall, internationalNumbers, keep, lastCall;
        public String licenses, loading, manageBlockedNumbers, manual, messageSent, messages, micMuted, micUnmuted;
        public String minutesThisMonthWith, minutesThisWeekWith, minutesTodayWith, minutesTotalWith, missedCall;
        public String missedCallAt, missedCallTitle, missedCallTitle2, myBlockedNumbers, myContacts, myList, newFeature;
        /**
         * noAnswer and noAnswer2, like missedCallTitle and missedCallTitle2, are separate fields.
         * Filling one does not fill the other.
         */
        public String noAnswer, noAnswer2, numberBlocked, numberUnblocked, ok, onMyWay, onMyWayText, oneHour, others;
        public String permitSettingsBenefit, permitSettingsNotice, permitSettingsWarning, pleaseWait;
        public String postCallNeedsFeature, postCallPermissions, prefix, privacyAgreement, privateNumber;
        public String privateNumberEllipsis, proceed, protectedAppsHint, quoteOfDay, rateCompany, readMore, readMoreAlt;
        public String readTerms, realtimeCallInfo, recent, remindMe, reportConsent, reportEmailNote, reportFileNote;
        public String reportProblem, reportProblemEmail, returnLabel, ringNotSilenced, ringSilenced, save, saveBtn;
        public String saveUpper, searchGoogle, searchResult, searching, send, sendMail, setReminder, settingsCall;
        public String settingsLabel, shareContactMessage, showCallInfoContacts, showReminderNotifications, sms;
        public String sorryCantTalk, spamCall, spamCallTitle, spamShareMessage, startupAppsHint, summary, sunTimes;
        public String talkLater, tellFriends, termsUpdatedMessage, thanksForHelp, thirtyMinutes, thisCall, today, tomorrow;
        public String tryIt, unanswered, undo, unknownContact, unknownNumber, unknownNumberCalls, untitled;
        public String updatedFeaturesMessage, version, viewCallInfo, web, welcomeFormat, whatToBlock, writeName;
        /**
         * These names differ from those in UiTextConfig.Strings (cancel here, cancelLabel there),
         * so a text set written for one class cannot fill the other.
         */
        public String writePersonalMessage, writeReview, writeReviewOptional, yesAccept, yourLocation;    }
}
