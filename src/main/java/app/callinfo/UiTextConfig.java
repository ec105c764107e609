package app.callinfo;

import android.content.Context;

/**
 * The call-info UI texts: the text sets the language classes fill in, and the texts in use.
 */
public class UiTextConfig {
    /**
     * Created on the first getInstance call and kept for the life of the process, so every caller
     * shares one set of texts.
     */
    private static UiTextConfig instance;
    /**
     * Public and mutable: a value written here is what every later reader sees, until something
     * writes it again.
     */
    public String callToActionText = "Learn more";

    /**
     * The context is not used. The lock keeps two threads that call this at the same time from
     * each creating an instance.
     */
    public static synchronized UiTextConfig getInstance(Context context) {
        if (instance == null) instance = new UiTextConfig();
        return instance;
    }

    /** Filled by FinnishStrings. */
    public static class Strings {
        /**
         * Every field starts as null and stays null until it is filled. Numbered names such as
         * cancelLabel3 or continueLabel2 are separate fields, each filled on its own.
         */
        public String aboutLabel, acceptLabel, acceptLower, activateLabel, adPersonalizationLabel, adPersonalizationLabel2;
        public String addCallerLabel, addManuallyLabel, alternativeWorkNumberLabel, alwaysShowLabel, appNameEnjoyTitle;
        public String appUpdatedText, appUpdatedTitle, areYouSureText, autostartTipText, autostartTipText2, avoidSpamLabel;
        public String blockContactConfirm, blockLabel, blockNumberLabel, blockPrefixDescription, blockPrefixLabel;
        public String blockRemovedText, blockedNumbersLabel, calendarLabel, callBackPrefix, callBlockLabel;
        public String callDurationLabel, callEndedPrefix, callHistoryLabel, callInfoDescription, callInfoPermissionsText;
        public String callInfoRequiresFeatureText, callInfoSettingsLabel, callLogLabel, callLogPermissionText;
        public String callStartedLabel, callsThisMonthPrefix, callsThisWeekPrefix, callsTodayWithPrefix;
        public String canICallLaterText, cancelLabel, cancelLabel3, cancelText, cannotTalkCallBackText, cannotTalkNowText;
        public String cannotTalkTextMessage, chooseTimeLabel, completeSetupLabel, completeSetupText, completedCallLabel;
        public String confirmExitText, contactLabel, contactSavedText, continueLabel, continueLabel2, continueLabel3;
        public String continueUpper, crashConsentText, crashFileText, createReminderLabel, customMessageLabel;
        public String customTimeLabel, customizeAdsText, customizeAdsText2, customizeAdsTitle, customizeAdsTitle2;
        public String deleteDataTitle, deleteDataTitle2, deleteUpper, detailsLabel, differentCountryCallers, dontAskLabel;
        public String durationLabel, editContactLabel, emailRedirectText, enabledSetupText, endedCallDescription;
        public String endedCallLabel, englishFeaturesText, englishUpdateText, enterNameLabel, enterNumberLabel;
        public String enterPrefixLabel, eulaRequiredNotice, exitLabel, extraOptionsLabel, featureDescription, filterLabel;
        public String fiveMinutesLabel, freeCallInfoTitle, goToAppLabel, goodAfternoonLabel, goodEveningLabel;
        public String goodMorningLabel, helpIdentifyText, hiddenNumbersLabel, howToBlockLabel, identifyCallersText;
        public String identifyContactLabel, incomingCallLabel, incompleteSetupText, internationalNumbersLabel, keepLabel;
        public String lastCallLabel, licensesLabel, loadingDots, manageBlockedLabel, manualLabel, messageSentLabel;
        public String messagesLabel, minutesMonthPrefix, minutesTodayPrefix, minutesTotalPrefix, minutesWeekPrefix;
        public String missedCallDescription, missedCallDescription2, missedCallFormat, missedCallLabel, missedCallLabel2;
        public String missingPermissionTitle, myContactsLabel, myListLabel, networkLabel, noAnswerLabel, noAnswerLabel2;
        public String noAnswerLabel3, noTitleText, notAnsweredLabel, notCompletedSetupText, notEnabledSetupText2;
        public String notEnabledText, numberBlockedText, okLabel, onMyWayLabel, onTheWayText, oneHourLabel, optionsLabel;
        public String otherLabel, overlayPermissionLabel, overlayPermissionText, permissionsLabel, pleaseWaitText;
        public String prefixLabel, privacyConsentText, privateNumberDots, privateNumberLabel, protectedAppsTipText;
        public String quoteOfDayLabel, rateBusinessLabel, readMoreLabel, readMoreLabel2, readTermsLabel;
        public String realtimeCallInfoTitle, recentLabel, rejectLabel, remindMeLabel, removeAdsLabel, reportProblemLabel;
        public String reviewHint, reviewOptionalHint, saveLabel, saveUpper, saveUpper2, searchGoogleLabel;
        public String searchNumberLabel, searchResultLabel, sendEmailLabel, sendLabel, sendMailLabel, setReminderLabel;
        public String settingsCallTitle, settingsLabel, settingsUpdatedNotice, shareContactMessage, shareSpamMessage;
        public String showContactCallInfoLabel, showRemindersLabel, smsLabel, spamCallerLabel, spamCallerTitle;
        public String spamFeatureText, startupAppsTipText, summaryLabel, sunTimesText, thanksText, thirtyMinutesLabel;
        public String thisCallLabel, todayLabel, tomorrowLabel, twoAppsNotice, undoLabel, unknownCallerLabel;
        public String unknownContactLabel, unknownNumberCallers, updatedSettingsNotice, versionLabel, warnFriendsLabel;
        public String welcomeFormat, whatToBlockLabel, writePersonalMessage, yesAcceptLabel, yourLocationLabel;    }

    /** Filled by SlovenianStrings. */
    public static class Base {
        /**
         * This set names its fields differently from Strings and LanguageStrings, so a text cannot
         * be read from another set under the same name. An unfilled field reads as null.
         */
        public String aboutThis, accept, acceptLower, activate, adPersonalization, adPersonalizationInfo;
        public String adPersonalizationQuestion, adPersonalizationTitle, addCallerToContacts, addManually, addons;
        public String adjustAdsInfo, aftercallNote, alwaysShowCallInfo, appUpdatedMessage, appUpdatedTitle, autoStartHint;
        public String autoStartHint2, avoidUnwantedCalls, block, blockNumber, blockNumbersStartingWith, blockPrefix;
        public String calendar, callBackLater, callBackReply, callBlocking, callDurationLabel, callEndLabel, callEnded;
        public String callIdentificationInfo, callInfoDescription, callInfoIntro, callInfoLongDescription;
        public String callInfoSettings, callLog, callLogPermissionInfo, callLogTitle, callSettingsTitle, callStartLabel;
        public String callsMonthLabel, callsTodayLabel, callsWeekLabel, cancel, cancelAlt, cancelLabel, cannotTalkCallBack;
        public String cannotTalkNow, cannotTalkSendMessage, chooseTime, completedCallInfo, completedCallTitle;
        public String confirmBlockContact, confirmNoCallInfo, contact, contactSaved, continueLabel, crashConsentInfo;
        public String crashFileInfo, createReminder, customMessage, customTime, deleteConfirmMessage, deleteDataAndContent;
        public String deleteDataPrompt, deleteUpper, details, difference, dontAskAgain, dropAction, duration, editContact;
        public String emailRedirectInfo, enableSettingsHint, enabledSettingsInfo, enterName, enterNumber, enterPrefix;
        public String failedCall, filterCountryOrNumber, finishSetup, fiveMinutes, forBlocking, foreignPrefixCallers;
        public String freeAftercall, getMostFromApp, goToApp, goodAfternoon, goodEvening, goodMorning, hangUp;
        public String helpIdentifyNumber, hiddenNumbers, howToBlock, identifyContact, incomingCall, incompleteSetupWarning;
        public String internationalNumbers, keep, lastCall, licenses, licensesTitle, manageBlockedNumbers, manual;
        public String messageSent, messages, minutesMonthLabel, minutesTodayLabel, minutesWeekLabel, missedCall;
        public String missedCallFormat, missedCallInfo, missedCallTitle, myBlockedNumbers, myContacts, myList, nextUpper;
        public String noAnswer, noAnswer2, noAnswerInfo, noAnswerTitle, noTitle, notEnabledSettingsWarning, notifyFriends;
        public String numberBlocked, numberUnblocked, ok, onMyWay, onMyWayText, oneHour, other, otherAreas, otherOptions;
        public String overlayPermission, overlayPermissionMessage, permissionsMessage, personalMessage, pleaseWait, prefix;
        public String privacyAndEulaText, privateNumber, privateNumberEllipsis, proceed, proceedAlt, protectedAppsHint;
        public String rateCompany, readMore, readMore2, readTermsPrivacy, realTimeCallInfo, recent, remindMeAt, removeAds;
        public String reportProblem, reportProblemEmail, save, saveLabel, saveUpper, searchNumber, searchOnGoogle;
        public String searchResults, searchingEllipsis, send, sendEmail, setReminder, settingsTitle, setupCompleteInfo;
        public String setupRequiredMessage, shareContactMessage, showContactCallInfo, showRemindersInNotifications, sms;
        public String startupAppsHint, summary, sunriseSunsetText, thanksForHelp, thirtyMinutes, thisCall, thoughtOfDay;
        public String today, tomorrow, totalMinutesLabel, undo, unknownCaller, unknownContact, unknownNumberCallers;
        public String unwantedCallerLabel, unwantedCallerUpper, unwantedNumberMessage, updateFeaturesEnglish;
        public String updateTermsEnglish, wantToAdjustAds, web, welcomeAppFormat, writeReview, writeReviewOptional;
        public String yesAccept, yourLocation;    }

    /** Filled by TagalogStrings. */
    public static class LanguageStrings {
        /**
         * The same rules apply here: the field names are this set's own, and a field nobody filled
         * is null.
         */
        public String about, acceptPrivacyPolicyAndEula, activate, adPersonalization, adPersonalizationCancel;
        public String adPersonalizationContinue, adPersonalizationTitle, addCallerToContacts, addManually;
        public String addToProtectedAppsHint, aftercallPermissionsRequired, aftercallRequiresOtherFeature, alternatives;
        public String alwaysShowCallInfo, appPreferencesUsed, appUpdated, appUpdatedAcceptPolicies;
        public String appUpdatedFeaturesMessage, appUpdatedReadMore, appUpdatedTermsMessage, areYouSureNoCallerInfo;
        public String avoidSpamCalls, block, blockNumber, blockNumbersStartingWith, blockPrefix, calendar, callBack;
        public String callBlocking, callDuration, callEnded, callHistory, callInfoSettings, callLog;
        public String callLogPermissionExplainer, callStarted, callerInfoFeatureBenefit, callerInfoFeatureDescription;
        public String callsThisMonth, callsThisWeek, callsToday, canICallYouLater, cancel, cancelButton, cantTalkCallLater;
        public String cantTalkTextMe, chooseTime, completeSetup, completeSetupBenefit, completedCall, completedCallSetting;
        public String completedCallSettingDescription, confirmBlockContact, contact, contactSaved, crashDataConsent;
        public String crashDataExplainer, createNewReminder, customMessage, customTime, customizeAdPersonalization;
        public String customizeAdPersonalizationExplainer, deleteDataAndContent, details, disableContinue, dismiss;
        public String dontAskAgain, duration, editContact, emailIssue, emailIssueExplainer, enableAutoLaunchHint;
        public String enableAutostartHint, enableSettingsBenefit, enableStartupAppsHint, enterName, enterNumber;
        public String enterPrefix, exit, extras, filterCountryOrNumber, fiveMinutes, freeAftercall, getTheMostOfApp, goToApp;
        public String goodAfternoon, goodEvening, goodMorning, helpOthersIdentify, hiddenNumbers, hiddenNumbersDescription;
        public String howToBlock, iAccept, identifyCallersIntro, identifyContact, incomingCall, incompleteSetupWarning;
        public String internationalNumbers, internationalNumbersDescription, keepIt, lastCall, licenses, licensesSetting;
        public String manageBlockedCalls, manual, messageSent, messages, minutesThisMonth, minutesThisWeek, minutesToday;
        public String minutesTotal, missedCall, missedCallAt, missedCallSetting, missedCallSettingDescription;
        public String missingPermission, myBlockedNumbers, myContacts, myList, noAnswer, noAnswerCall, noAnswerSetting;
        public String noAnswerSettingDescription, noTitle, numberBlocked, numberUnblocked, okay, onMyWay, onMyWayEllipsis;
        public String oneHour, otherBusinesses, others, overlayPermission, overlayPermissionExplainer, pleaseWait, prefix;
        public String privateNumber, privateNumberEllipsis, proceed, quoteOfTheDay, rateThisCompany, readMore;
        public String readUsageAndPrivacyPolicies, realTimeCallInfo, recent, remindMeAbout, remove, removeAds, reportIssue;
        public String save, saveButton, saveUppercase, searchNumber, searchOnGoogle, searchResult, searching, send, sendMail;
        public String setReminder, settingRequiresEula, settings, settingsCall, settingsDisabledWarning;
        public String settingsNotEnabledWarning, settingsUpdatedForPerformance, setupNotCompletedWarning;
        public String shareContactMessage, showCallInfoForContacts, showRemindersInNotifications, sms, sorryCantTalkNow;
        public String spamCaller, spamCallerLabel, spamWarningMessage, summary, sunriseSunset, thanksForHelping;
        public String thirtyMinutes, thisCall, today, tomorrow, twoCallerIdAppsOtherPrioritized, unansweredCall, undo;
        public String unknownCallerDescription, unknownCallerSetting, unknownContact, version, warnYourFriends, web;
        public String welcomeTo, whatToBlock, writePersonalMessage, writeReview, writeReviewOptional, yesAccept;
        public String yourLocation;    }
}
