/*
 * Supplies Tagalog UI text by filling the inherited LanguageStrings fields in a single
 * constructor, with no other logic. Each assignment overwrites one field of the base class, so any
 * field not assigned here keeps what the base class gives it. Placeholder tokens such as ###,
 * #APP_NAME, xxx, XX:XX, YY:YY, ##1, %s and app_name are kept verbatim inside the translated
 * sentences. A small closing group is still in English.
 */
package app.callinfo;

/**
 * Extends UiTextConfig.LanguageStrings, so an instance can be used wherever that base type's
 * strings are read.
 */
public class TagalogStrings extends UiTextConfig.LanguageStrings {

    /**
     * All work happens here, and the values exist as soon as the object is built; no assignment
     * reads another field, so their order does not matter.
     */
    public TagalogStrings() {
        // Notices about using app preferences for better performance, a second caller-ID app
        // taking priority, updated settings, and a setting that needs EULA acceptance.
        appPreferencesUsed = "Ginamit namin ang iyong mga preperensya sa app para mabigyan ka ng mas mahusay na performance";
        twoCallerIdAppsOtherPrioritized = "Mayroon kang dalawang app na may impormasyon ng tawag. Priyoridad ang iba pang app";
        settingsUpdatedForPerformance = "Na-update ang mga setting para mabigyan ka ng mas mahusay na performance";
        settingRequiresEula = "Nangangailangan ang setting na ito ng pagtanggap ng EULA";

        // Short title and button words; cancel uses the loanword I-cancel, while cancelButton
        // below uses Kanselahin.
        missingPermission = "Kulang ng Pahintulot";
        exit = "Umalis";
        cancel = "I-cancel";
        // Two ### pairs enclose the privacy policy and EULA names inside the sentence.
        acceptPrivacyPolicyAndEula = "Mangyaring tanggapin ang aming ###Patakaran sa Privacy### at ###End User License Agreement###";
        thisCall = "Tawag na ito";
        // callStarted and callDuration end in a colon with no trailing space, unlike callEnded
        // below, which ends in a colon and a space.
        callStarted = "Sinimulan ang Tawag:";
        callDuration = "Tagal ng Tawag:";
        sorryCantTalkNow = "Pasensya na, hindi akong pwedeng makipag-usap sa ngayon";
        canICallYouLater = "Pwede ba kitang tagawan sa ibang pagkakataon?";
        onMyWay = "Paparating na ako";
        writePersonalMessage = "Magsulat ng personal na mensahe";
        // Reminders
        remindMeAbout = "Paalalahanan mo ako tungkol sa ...";
        // Confirms a sent message; the following labels cover number search, recent items, and
        // creating and saving a reminder.
        messageSent = "Ipinadala ang mensahe";
        searchNumber = "Maghanap ng Numero";
        recent = "Kamakailan";
        createNewReminder = "Gumawa ng Bagong Paalala";
        // Same text as saveButton further down; the two fields are kept separate.
        save = "I-save";
        // Quote
        quoteOfTheDay = "Quote para sa araw na ito";

        // Call duration
        duration = "Tagal";
        // Private number
        privateNumber = "Pribadong numero";
        // Call ended
        callEnded = "Natapos na ang Tawag: ";
        // Incoming call
        incomingCall = "Papasok na tawag";

        // Your position
        yourLocation = "Lyong lokasyon";
        // Ad personalization title
        adPersonalization = "Personalisasyon ng ad";
        // Settings - Call
        settingsCall = "Mga Setting - Tawag";
        // Consent button, then the notice that the app was updated and its policies need
        // accepting; that notice writes app_name, not the #APP_NAME token used in the setup texts.
        iAccept = "Tinatanggap ko";
        appUpdatedAcceptPolicies = "In-update ang app_name – mangyaring tanggapin ang Patakaran sa Privacy at EULA.";
        // Label for real-time call information.
        realTimeCallInfo = "Impormasyon ng real-time call";
        // region Permissions
        aftercallRequiresOtherFeature = "Ang aftercall ay maaari lang maging aktibo sa naka-activate na isang ibang feature ng aftercall.";
        // Settings for permissions
        aftercallPermissionsRequired = "Upang i-enable ang mga function ng aftercall dapat ibigay ang lahat ng pahintulot. Gusto mo bang baguhin ang mga setting para sa pahintulot?";
        // Overlay permission explainer
        overlayPermissionExplainer = "Upang magamit ang libreng feature na aftercall, dapat kaming humingi ng pahintulot para sa overlay. Pagkatapos ma-enable ang pahintulot, pindutin lang ang bumalik";
        // Title
        freeAftercall = "Libreng aftercall";
        // endregion

        // region Aftercall requirements
        enableAutostartHint = "Isang pahabol! " +
                "Mag-scroll pababa sa app na ito" +
                " at paganahin ang" +
                " \"Autostart\" sa mga setting," +
                " upang gumana nang maayos ang app.";
        // Repeats the autostart hint's concatenated sentence, changing only the quoted setting
        // name, as does the next hint; each piece after the first starts with a space so the
        // joined words stay separated.
        enableStartupAppsHint = "Isang pahabol! " +
                "Mag-scroll pababa sa app na ito" +
                " at paganahin ang" +
                " \"Mga Startup app\" sa mga setting," +
                " upang gumana nang maayos ang app.";
        enableAutoLaunchHint = "Isang pahabol! " +
                "Mag-scroll pababa sa app na ito" +
                " at paganahin ang" +
                " \"Auto Launch\" sa mga setting," +
                " upang gumana nang maayos ang app.";
        // Unlike the three hints above, asks to add the app to the protected apps list instead of
        // enabling a startup option.
        addToProtectedAppsHint = "Isang pahabol! " +
                "Mangyaring idagdag ang app na ito" +
                " sa" +
                " \"Mga protektadong app\" sa mga setting," +
                " upang gumana nang maayos ang app.";

        // endregion

        // region Setup
        // Title
        getTheMostOfApp = "Sulitin ang #APP_NAME";
        // Explainer
        completeSetupBenefit = "Sa pagkumpleto ng pag-setup, maaaring matukoy ng #APP_NAME ang mga tawag at tulungan protektahan ka mula sa spam sa telepono.";
        // Warning
        incompleteSetupWarning = "Kung hindi mo kukumpletuhin ang pag-setup, hindi ka matutulungan ng  #APP_NAME matukoy ang mga spam caller.";
        // Button for finishing setup; the warning after it uses #APP_NAME, like the other setup
        // texts.
        completeSetup = "Kumpletuhin ang Pag-setup";
        setupNotCompletedWarning = "Hindi matutukoy ng #APP_NAME at tulungan protektahan ka mula sa mga spam caller kung hindi mo kukumpletuhin ang pag-set up ng app.";
        activate = "I-activate";
        // endregion
        // region Setup settings
        settingsNotEnabledWarning = "Hindi matutukoy ng #APP_NAME at tulungan protektahan ka mula sa mga spam caller kung hindi mo i-enable ang mga setting.";
        // Benefit and warning texts for enabling settings, phrased in parallel with the setup
        // texts and keeping the #APP_NAME token.
        enableSettingsBenefit = "Sa pag-enable ng mga setting, matutukoy ng #APP_NAME ang mga tawag at tulungan protektahan ka mula sa spam sa telepono.";
        settingsDisabledWarning = "Kung hindi mo ie-enable ang mga setting, hindi ka matutulungan ng #APP_NAME na matukoy ang mga spam caller.";
        // endregion

        // region Call log permission
        callLogPermissionExplainer = "Sa pamamagitan ng pagpapahintulot sa permisong ito magkakaroon ng access ang app sa Log ng Tawag ng telepono mo upang matukoy ang mga numero.";
        // Label for the call log that the permission explainer above refers to.
        callLog = "Log ng Tawag";
        // Proceed button
        proceed = "Magpatuloy";
        // endregion

        // region Greetings
        goodMorning = "Magandang umaga";
        // Afternoon and evening greetings, completing the set that starts with goodMorning.
        goodAfternoon = "Magandang hapon";
        goodEvening = "Magandang gabi";
        // endregion
        // region Add contact button
        addCallerToContacts = "Idagdag ang tumatawag sa iyong mga contact";
        // endregion
        // region Brief
        sunriseSunset = "Ngayong araw, sisikat ang araw nang XX:XX at lulubog nang YY:YY";
        // Titles the brief; the sunrise sentence above holds XX:XX and YY:YY as its two time
        // slots.
        summary = "Buod";
        // endregion
        // region Last call
        lastCall = "Huling tawag";
        // endregion
        // region Edit contact
        editContact = "I-edit ang contact";
        // Headings for other businesses and licenses; licensesSetting further down uses the
        // alternative spelling Lisensya.
        otherBusinesses = "Iba pang negosyo";
        licenses = "Mga lisensiya";
        // endregion
        // region Stats
        // Calls xxx today
        callsToday = "Bilang ng mga tawag kay xxx ngayong araw: ";
        // Calls xxx this week
        callsThisWeek = "Bilang ng mga tawag kay xxx sa linggong ito: ";
        // Calls xxx this month
        callsThisMonth = "Bilang ng mga tawag kay xxx sa buwang ito: ";
        // Minutes called xxx today
        minutesToday = "Mga minutong itinawag kay xxx ngayong araw: ";
        // Minutes called xxx this week
        minutesThisWeek = "Mga minutong itinawag kay xxx sa linggong ito: ";
        // Minutes called xxx this month
        minutesThisMonth = "Mga minutong itinawag kay xxx sa buwang ito: ";
        // Minutes called xxx in total
        minutesTotal = "Mga minutong itinawag kay xxx sa kabuuan: ";
        // endregion

        // region Spam caller
        spamCaller = "Spam na tumatawag";
        // Same text as spamCaller; as separate fields, either can be changed without the other.
        spamCallerLabel = "Spam na tumatawag";
        // endregion

        // Search result
        searchResult = "Resulta sa paghahanap";
        // Search and contact action labels: unknown contact, set reminder, remove ads, search on
        // Google, warn your friends, unanswered call, alternatives, details, identify contact and
        // enter name.
        unknownContact = "Hindi kilalang contact";
        setReminder = "I-set ang paalala";
        removeAds = "Tanggalin ang mga patalastas";
        searchOnGoogle = "Maghanap sa Google";
        warnYourFriends = "Balaan ang iyong mga kaibigan";
        unansweredCall = "Hindi sinagot na tawag";
        alternatives = "Mga Alternatibo";
        details = "Mga Detalye";
        identifyContact = "Makilala ang contact";
        enterName = "Ilagay ang pangalan";
        // Cancel
        cancelButton = "Kanselahin";
        // Callback
        callBack = "Tawagan muli ###";
        // SMS share spam warning
        avoidSpamCalls = "Iwasan ang mga Spam na Tawag";
        // ### marks the spam number inside the message, followed by a blank line; the text ends
        // with a colon and a space.
        spamWarningMessage = "Kumusta, gusto ko lang ipaalam sa iyo na nakakatanggap ako ng spam na tawag mula sa numerong ito: ### \n\nKung gusto mong makatanggap ng mga alerto sa spam, i-download ang app na ito ng may caller ID: ";
        // SMS share contact
        shareContactMessage = "Kumusta, gusto kong ibahagi ang contact na ito sa iyo. I-click ang attachment para i-save ang contact. \nI-download ang CIA para makilala ang mga hindi kilalang numero:";
        // Undo
        undo = "I-undo";
        // Number blocked
        numberBlocked = "Naka-block ang numero";
        // Number unblocked
        numberUnblocked = "Naka-unblock ang numero";
        // region Time dialog
        chooseTime = "Pumili ng oras";
        // endregion 
        
        // region Aftercall quick responses
        // 5 minutes
        fiveMinutes = "5 minuto";
        // 30 minutes
        thirtyMinutes = "30 minuto";
        // 1 hour
        oneHour = "1 oras";
        // Custom time
        customTime = "Custom na oras";
        // Call later
        cantTalkCallLater = "Hindi makakausap ngayon, tatawagan kita mamaya";
        // Text me
        cantTalkTextMe = "Hindi makakausap ngayon, i-text mo ako";
        // On my way
        onMyWayEllipsis = "Paparating na ako…";
        // Custom message
        customMessage = "Custom na mensahe";
        // SMS
        sms = "SMS";
        // endregion

        // Dismiss
        dismiss = "I-dismiss";
        // Read more
        readMore = "Basahin pa";
        // Block confirmation
        confirmBlockContact = "Sigurado ka bang gusto mong i-block ang contact na ito?";

        // region Number
        // Private number
        privateNumberEllipsis = "Pribadong numero...";
        // Searching
        searching = "Naghahanap...";
        // No answer
        noAnswer = "Walang sagot";
        // Save
        saveButton = "I-save";
        // Missed calls
        missedCallAt = "Hindi nasagot na tawag noong: ##1";
        // Contact saved
        contactSaved = "Na-save ang contact";
        // endregion

        // Rating review
        // Send
        send = "Ipadala";
        // Write review (optional)
        writeReviewOptional = "Magsulat ng review (opsyonal)";
        // Write a review
        writeReview = "Magsulat ng review";
        // rate this company
        rateThisCompany = "I-rate ang kumpanyang ito";
        // Missed calls
        missedCall = "Hindi nasagot na tawag";
        // noAnswerCall repeats the Walang sagot text of noAnswer in the number region.
        completedCall = "Nakumpleto ang tawag";
        noAnswerCall = "Walang sagot";
        // Intro text
        identifyCallersIntro = "Kilalanin ang mga tumatawag - kahit ang mga wala sa iyong listahan ng contact.";
        // Version
        version = "Bersyon";
        // Welcome
        welcomeTo = "Welcome sa %s";
        // Follows welcomeTo, whose %s is its only format placeholder.
        goToApp = "Pumunta sa app";
        // region Block call toast
        block = "I-block";
        // Help others ID the number
        helpOthersIdentify = "Tulungan ang iba pa na makilala ang numerong ito";
        // Thanks for helping
        thanksForHelping = "Salamat sa pagtulong!";
        // Save
        saveUppercase = "I-SAVE";
        // endregion
        
        // region Overlay permission
        // Title
        overlayPermission = "Pahintulot para sa Overlay";
        // okay keeps the English word Okay; dontAskAgain means do not ask again.
        okay = "Okay";
        dontAskAgain = "Huwag nang tanungin muli";
        // endregion

        // region Block call
        callBlocking = "Pag-block ng Tawag";

        // Block-call labels for managing blocked calls and the call log, then what to block and
        // how to block it.
        manageBlockedCalls = "Pamahalaan ang mga naka-block na tawag";
        callHistory = "Log sa pagtawag";

        whatToBlock = "Ano ang iba-block";
        howToBlock = "Paano iba-block";
        // Blocked numbers
        myBlockedNumbers = "Mga naka-block kong numero";
        // Private numbers
        hiddenNumbers = "Mga nakatagong numero";
        // International numbers
        internationalNumbers = "Mga international na numero";
        // Add manually
        addManually = "Idagdag nang manu-mano";
        // Numbers as unknown
        hiddenNumbersDescription = "Mga tumatawag na ipinapakita ang kanilang mga numero bilang hindi alam";
        // Country Prefix
        internationalNumbersDescription = "Mga tumatawag na may prefix ng bansa na iba mula sa iyong sariling numero";
        // My list
        myList = "Listahan ko";
        // My contacts
        myContacts = "Mga contact ko";
        // Block Prefix
        blockPrefix = "I-block ang prefix";
        // Enter prefix explainer
        blockNumbersStartingWith = "I-block ang mga numero na nagsisimula sa:";
        // Enter prefix
        enterPrefix = "Ilagay ang prefix";
        // Filter country or phone number
        filterCountryOrNumber = "I-filter ang bansa o numero";
        // Block Number:
        blockNumber = "I-block ang numero";
        // Enter Number
        enterNumber = "Ilagay ang numero";
        // Please wait
        pleaseWait = "Pakihintay…";
        // Prefix
        prefix = "Prefix";
        // Manual
        manual = "Manu-manol";
        // Contact
        contact = "Contact";
        // Remove
        remove = "TANGGALIN";
        // endregion

        unknownCallerDescription = "Impormasyon ng tawag matapos ang tawag na mula sa isang numero na wala sa listahan ng iyong contact, na may maraming opsyon upang mapangasiwaan ang impormasyon ng contact.";

        // Title
        adPersonalizationTitle = "Pag-personalize ng Ad";
        // Description
        callerInfoFeatureDescription = "Nagpapakita ang mahusay na feature na ito ng impormasyon ukol sa tumatawag na wala sa listahan ng contact mo. Magkakaroon ka rin ng maraming opsyon upang madaling mapangasiwaan ang impormasyon ng contact. \n\nKapag hindi pinagana ang magandang feature na ito, hindi mo makikita ang kapaki-pakinabang na impormasyon.";
        // The two choices of the turn-off confirmation: continue, or keep the feature.
        disableContinue = "Magpatuloy";
        keepIt = "Panatilihin ito";
        // Are you sure, turn off
        areYouSureNoCallerInfo = "Sigurado ka ba? \nHindi mo makikita ang anumang impormasyon ng tumatawag.";
        // Are you sure, text
        callerInfoFeatureBenefit = "Ang mahusay na feature na ito ay nagbibigay sa iyo ng impormasyon ukol sa sinumang tumatawag sa iyo, at tumutulong ito sa iyong maiwasan ang mga spam caller";
        // Settings title and the option to always show call information.
        settings = "Mga Setting";
        alwaysShowCallInfo = "Laging ipakita impormasyon ng tawag";

        // region Call info settings
        callInfoSettings = "Mga setting ng impormasyon ng tawag";
        // Each call-info setting pairs a short title with a description; the missed, completed and
        // no-answer descriptions share one sentence pattern and differ only in the call outcome.
        missedCallSetting = "Di-nasagot na tawag";
        missedCallSettingDescription = "Impormasyon ng tawag matapos di-nasagot ang tawag, na may maraming opsyon upang mapangasiwaan ang impormasyon ng contact.";
        completedCallSetting = "Nakumpletong pagtawag";
        completedCallSettingDescription = "Impormasyon ng tawag matapos makumpleto ang pagtawag, na may maraming opsyon upang mapangasiwaan ang impormasyon ng contact.";
        noAnswerSetting = "Walang sumasagot";
        noAnswerSettingDescription = "Impormasyon ng tawag matapos ng hindi nasagot ang tawag, na may maraming opsyon upang mapangasiwaan ang impormasyon ng contact.";
        // Titles the setting described by unknownCallerDescription above.
        unknownCallerSetting = "Hindi Kilalang tumatawag";

        // Extra options: call info for contacts, reminders in notifications, others, and deleting
        // your data and content.
        extras = "Mga Karagdagan";
        showCallInfoForContacts = "Ipakita ang impormasyon ng tawag para sa mga contact";
        showRemindersInNotifications = "Ipakita ang mga paalala sa mga notification";
        others = "Iba pa";
        deleteDataAndContent = "I-delete ang iyong data at nilalaman";
        // endregion

        // region Ad personalization dialog
        customizeAdPersonalization = "Ipasadya ang Pag-personalize ng Ad?";
        // Explainer in the ad personalization dialog; its cancel and continue buttons use the
        // words Kanselahin and Magpatuloy.
        customizeAdPersonalizationExplainer = "Sa pagpapatuloy, maaari mong ipasadya ang iyong mga preperensya para sa personalized na ad.";
        adPersonalizationCancel = "Kanselahin";
        adPersonalizationContinue = "Magpatuloy";
        // endregion 
        // region Settings - Help
        about = "Tungkol Sa";
        // Privacy policy and terms of use
        readUsageAndPrivacyPolicies = "Basahin ang mga patakaran sa paggamit at privacy";
        // Help labels for licenses, reporting an issue and emailing an issue, followed by the
        // explainer about the attached data file.
        licensesSetting = "Mga Lisensya";
        reportIssue = "Iulat ang isyu";
        emailIssue = "Email ukol sa isyu";
        emailIssueExplainer = "Sa pagpapatuloy, dadalhin ka sa iyong mail, kung saan nakalakip ang data file.";
        // Long text describing the crash data file; the consent sentence after it asks the user to
        // agree to its collection.
        crashDataExplainer = "Naglalaman ang file na ito ng data ng pag-crash na may kaugnayan sa isyu sa application mo. Ginagamit lamang ang nakolektang data para ipaalam sa amin ang mga pag-crash sa iyong application upang maanalisa ng aming mga developer ang mga dahilan ng error at ayusin ang anumang magiging isyu sa mga update sa hinaharap. Ang file ay hindi tumutukoy, sa anumang paraan, sa mga user o mangongolekta ng anumang personal na impormasyon at gagamitin lamang ito para resolbahin ang mga naiulat na isyu.";
        crashDataConsent = "Sa pagpapatuloy kinukumpirma mo na sumasang-ayon kang magkaroon ng walang limit na karapatan ang serbisyong ito upang mangolekta ng pag-uulat ng data ng pag-crash para sa mga layuning nabanggit sa itaas.";
        // endregion

        // No title
        noTitle = "Walang pamagat";
        // Today
        today = "Ngayon";
        // Tomorrow
        tomorrow = "Bukas";
        // Messages
        messages = "Mga Mensahe";
        // Send mail
        sendMail = "Magpadala ng Mail";
        // Calendar
        calendar = "Kalendaryo";
        // Keeps the English word Web.
        web = "Web";

        // region Not translated
        appUpdatedTermsMessage = "Dear valued user. The app has recently been updated, and as we want to continue to serve you with a safe and useful product, we encourage you to read the most recent terms and conditions. Do you accept these conditions";
        // This string, the three after it and appUpdatedTermsMessage above stay in English in this
        // class.
        appUpdatedFeaturesMessage = "Dear valued user. The app has recently been updated, with some added features like news and weather cards on this after-call screen.";
        appUpdated = "App Updated";
        yesAccept = "Yes - Accept";
        appUpdatedReadMore = "Read More";
        // endregion
    }


}
