/*
 * Supplies the Slovenian text for the call-info screens by filling, in a single constructor, text
 * fields that come from UiTextConfig.Base, since this class declares none of its own. A caller
 * builds one instance and then reads its fields. Any field not assigned below keeps whatever value
 * Base gives it. Several values carry literal markers such as ###, ##1, #APP_NAME, app_name, xxx,
 * XX:XX, YY:YY and %s. These markers stay in the text exactly as written, so a translator must
 * keep each one with the same spelling and the same count.
 */
package app.callinfo;

/**
 * Adds no fields or methods and only sets values, so an instance can be used anywhere a
 * UiTextConfig.Base is expected.
 */
public class SlovenianStrings extends UiTextConfig.Base {

    /**
     * Each assignment below writes a different field once and reads no other field, so reordering
     * the lines does not change the resulting object.
     */
    public SlovenianStrings() {

        hangUp = "Pustite";
        cancel = "Prekliči";
        // The sentence holds two spans, each wrapped in a pair of ### markers. Editing either span
        // must keep both markers of each pair, otherwise the pairs no longer line up around the
        // intended words.
        privacyAndEulaText = "Sprejmite naš ###Pravilnik o zasebnosti### in ###licenčno pogodbo za končne uporabnike###";
        thisCall = "Ta klic";
        // Unlike callEndLabel further down, this label and the next one end at the colon with no
        // trailing space.
        callStartLabel = "Začetek klica:";
        callDurationLabel = "Trajanje klica:";
        cannotTalkNow = "Žal trenutno ne morem govoriti";
        callBackLater = "Te lahko pokličem pozneje?";
        onMyWay = "Sem že na poti";
        personalMessage = "Napišite osebno sporočilo";
        remindMeAt = "Opomni me na ...";
        messageSent = "Sporočilo je poslano";
        searchNumber = "Iskanje številke";
        recent = "Nedavno";
        createReminder = "Ustvari nov opomnik";
        save = "Shrani";
        thoughtOfDay = "Misel dneva";
        duration = "Trajanje";
        privateNumber = "Zasebna številka";
        // The value includes a trailing space after the colon, which callStartLabel and
        // callDurationLabel lack.
        callEndLabel = "Konec klica: ";
        incomingCall = "Dohodni klic";
        yourLocation = "Vaša lokacija";
        adPersonalization = "Personalizacija oglasa";
        callSettingsTitle = "Nastavitve – klic";
        accept = "Sprejmem.";
        // Uses the lowercase token app_name, a different spelling from the #APP_NAME token in the
        // setup texts below. Each string must keep the form it already has.
        appUpdatedMessage = "Aplikacija app_name je bila posodobljena – sprejmite posodobljeno Politiko zasebnosti in EULA.";

        realTimeCallInfo = "Informacije o klicu v realnem času";
        aftercallNote = "Naknadni klic je lahko aktiven samo z vsaj eno drugo aktivirano funkcijo naknadnega klica.";
        permissionsMessage = "Če želite omogočiti funkcije naknadnega klica, morate odobriti vsa dovoljenja. Ali želite spremeniti nastavitve dovoljenj?";
        overlayPermissionMessage = "Če želite uporabljati brezplačno funkcijo naknadnega klica, morate odobriti dovoljenje za prekrivanje. Ko ste ga odobrili, samo pritisnite nazaj.";
        freeAftercall = "Brezplačni naknadni klic";

        // autoStartHint and autoStartHint2 hold identical text but are separate fields, so
        // changing one leaves the other as it is.
        autoStartHint = "Še nekaj! V nastavitvah se pomaknite navzdol do te aplikacije in omogočite \"Samodejni zagon\", da lahko aplikacija deluje tako kot mora.";
        startupAppsHint = "Še nekaj! V nastavitvah se pomaknite navzdol do te aplikacije in omogočite \"Zagonske aplikacije\", da lahko aplikacija deluje tako kot mora.";
        autoStartHint2 = "Še nekaj! V nastavitvah se pomaknite navzdol do te aplikacije in omogočite \"Samodejni zagon\", da lahko aplikacija deluje tako kot mora.";
        protectedAppsHint = "Še nekaj! V nastavitvah dodajte to aplikacijo med \"Zaščitene aplikacije\", da lahko deluje tako kot mora.";
        // The #APP_NAME token appears in this and the following setup and settings messages and
        // must stay verbatim in each of them.
        getMostFromApp = "Pridobite največ iz #APP_NAME";
        setupCompleteInfo = "Ko dokončate nastavitev, lahko #APP_NAME prepozna klice in vas zaščiti pred neželenimi klici.";
        incompleteSetupWarning = "Če ne zaključite nastavitve, #APP_NAME ne more pomagati pri prepoznavanju neželenih klicateljev.";
        finishSetup = "Zaključi nastavitev";

        setupRequiredMessage = "#APP_NAME ne more pomagati pri prepoznavanju neželenih klicateljev, če ne zaključite nastavitve aplikacije.";
        activate = "Aktiviraj";

        enableSettingsHint = "#APP_NAME ne more pomagati prepoznati in vas zaščititi pred neželenimi klicatelji, če ne omogočite nastavitev.";
        enabledSettingsInfo = "Ko omogočite nastavitve, lahko #APP_NAME prepoznava klice in vas zaščiti pred neželenimi klici.";
        notEnabledSettingsWarning = "Če ne omogočite nastavitev, #APP_NAME ne more pomagati pri prepoznavanju neželenih klicateljev.";
        callLogPermissionInfo = "S tem, ko omogočite dovoljenje, bo imela aplikacija dostop do vašega Dnevnika klicev za prepoznavanje številk.";
        callLogTitle = "Dnevnika klicev";
        continueLabel = "Nadaljujte";

        goodMorning = "Dobro jutro";
        goodAfternoon = "Dober dan";
        goodEvening = "Dober večer";
        addCallerToContacts = "Dodaj klicatelja v stike";
        // XX:XX and YY:YY are two distinct placeholders in the text. Keep them distinct and in
        // this order: first the rise time, then the set time.
        sunriseSunsetText = "Danes bo sonce vzšlo ob XX:XX in zašlo ob YY:YY";
        summary = "Povzetek";
        lastCall = "Zadnji klic";
        editContact = "Uredi stik";
        otherAreas = "Druga področja";
        deleteDataAndContent = "Izbriši svoje podatke in vsebino";
        wantToAdjustAds = "Želite prilagoditi personalizacijo oglasa?";
        adjustAdsInfo = "Z nadaljevanjem lahko prilagodite svoje nastavitve za personalizirane oglase.";
        deleteConfirmMessage = "Ste prepričani? Če nadaljujete, bodo vsi podatki in vsebina izbrisani. Naše storitve vam ne bodo več na voljo, za nadaljevanje uporabe aplikacije morate privoliti v sodelovanje.";
        deleteUpper = "IZBRIŠI";
        nextUpper = "NAPREJ";
        acceptLower = "sprejeti";
        licenses = "Licence";
        // The seven count and minute labels share the xxx token and end with a colon followed by a
        // space, which is part of each value.
        callsTodayLabel = "Število klicev z xxx danes: ";
        callsWeekLabel = "Število klicev z xxx ta teden: ";
        callsMonthLabel = "Število klicev z xxx ta mesec: ";
        minutesTodayLabel = "Število klicanih minut z xxx danes: ";
        minutesWeekLabel = "Število klicanih minut z xxx ta teden: ";
        minutesMonthLabel = "Število klicanih minut z xxx ta mesec: ";
        totalMinutesLabel = "Skupno število klicanih minut z xxx: ";
        unwantedCallerUpper = "NEŽELEN klicatelj";
        unwantedCallerLabel = "Neželen klicatelj";
        searchResults = "Rezultati iskanja";
        unknownContact = "Neznan stik";
        setReminder = "Nastavi opomnik";
        removeAds = "Odstrani oglase";
        searchOnGoogle = "Poišči na Googlu";
        notifyFriends = "Opozori prijatelje";
        missedCall = "Neodgovorjen klic";
        otherOptions = "Druge možnosti";
        details = "Podrobnosti";
        identifyContact = "Prepoznaj stik";
        enterName = "Vnesi ime";
        // cancel, cancelLabel and cancelAlt all hold "Prekliči" yet are independent fields.
        // Likewise save and saveLabel are separate fields with equal text.
        cancelLabel = "Prekliči";
        // Contains a single ### marker rather than the paired markers used in privacyAndEulaText.
        callBackReply = "Vrni klic ###";
        avoidUnwantedCalls = "Izogni se neželenim klicem";
        // The single ### sits where the number goes. \n\n inserts a blank line, and the string
        // ends with a colon and a space.
        unwantedNumberMessage = "Zdravo, želel sem te obvestiti, da prejemam neželene klice za številko : ### \n\nČe želiš prejemati opozorila o neželenih številkah, prenesite to aplikacijo z ID klicatelja: ";
        // \n\n separates the greeting from the closing sentence, which ends in a colon with no
        // trailing space.
        shareContactMessage = "Zdravo, s teboj želim deliti ta stik. Klikni na priponko, če ga želiš shraniti.\n\nZa prepoznavanje neznanih številk prenesi aplikacijo CIA:";
        undo = "Razveljavi";
        numberBlocked = "Številka je blokirana";
        numberUnblocked = "Številka je deblokirana";
        chooseTime = "Izberi čas";
        fiveMinutes = "5 minut";
        thirtyMinutes = "30 minut";
        oneHour = "1 ura";
        customTime = "Poljubni čas";
        cannotTalkCallBack = "Trenutno ne morem govoriti, te pokličem nazaj.";
        cannotTalkSendMessage = "Trenutno ne morem govoriti, pošlji sporočilo";
        onMyWayText = "Prihajam ...";
        customMessage = "Poljubno sporočilo";
        sms = "SMS";
        dropAction = "Spusti";
        readMore = "Preberi več";
        confirmBlockContact = "Ali ste prepričani, da želite blokirati ta stik?";
        privateNumberEllipsis = "Zasebna številka ...";
        searchingEllipsis = "Iskanje ...";
        noAnswer = "Ni odgovora";
        saveLabel = "Shrani";
        // Uses ##1, which has two hashes followed by a digit, not the three-hash ### marker used
        // elsewhere, so the two tokens must not be swapped.
        missedCallFormat = "Neodgovorjen klic: ##1";
        contactSaved = "Kontakt shranjen";
        send = "Pošlji";
        writeReviewOptional = "Napiši recenzijo (opcijsko)";
        writeReview = "Napiši recenzijo";
        rateCompany = "Oceni podjetje";
        failedCall = "Zgrešen klic";
        callEnded = "Klic zaključen";
        // noAnswer2 repeats the text of noAnswer and noAnswerTitle while staying a separate field.
        noAnswer2 = "Ni odgovora";
        callIdentificationInfo = "Identifikacija klica - tudi kontaktov, ki jih nimate na seznamu.";
        difference = "Različica";
        // The single %s is a java.util.Formatter conversion. If the string is passed to
        // String.format, exactly one argument fills it, and adding or removing a % specifier
        // changes how many arguments are needed.
        welcomeAppFormat = "Dobrodošli v aplikaciji %s";
        goToApp = "Pojdi v aplikacijo";
        block = "Blokiraj";
        helpIdentifyNumber = "Pomagajte drugim, da prepoznajo to številko";
        thanksForHelp = "Hvala za pomoč!";
        saveUpper = "SHRANI";
        ok = "V redu";
        overlayPermission = "Dovoljenje za prekrivanje";
        dontAskAgain = "Ne vprašaj več";
        callBlocking = "Blokiranje klicev";
        manageBlockedNumbers = "Upravljaj blokirane številke";
        callLog = "Dnevnik klicev";
        forBlocking = "Za blokiranje";
        howToBlock = "Kako blokirati";
        myBlockedNumbers = "Moje blokirane številke";
        hiddenNumbers = "Skrite številke";
        internationalNumbers = "Mednarodne številke";
        addManually = "Dodaj ročno";
        unknownNumberCallers = "Klicatelji, katerih številka je neznana";
        foreignPrefixCallers = "Klicatelji s predpono iz države, ki ni vaša";
        myList = "Moj seznam";
        myContacts = "Moji stiki";
        blockPrefix = "Blokiraj predpono";
        blockNumbersStartingWith = "Blokiraj številke, ki se začnejo s/z:";
        enterPrefix = "Vnesi predpono";
        filterCountryOrNumber = "Filtriraj državo ali številko";
        blockNumber = "Blokiraj številko";
        enterNumber = "Vnesi številko";
        pleaseWait = "Prosimo, počakajte ...";
        prefix = "Predpona";
        manual = "Ročno";
        contact = "Stik";
        callInfoDescription = "Informacije o klicu po klicu s številke, ki je ni na vašem seznamu stikov, z več možnostmi upravljanja kontaktnih podatkov";
        adPersonalizationTitle = "Osebna prilagoditev oglasov";
        // \n\n puts a blank line between the description and the closing warning.
        callInfoLongDescription = "Ta odlična funkcija vam bo prikazala informacije o klicatelju, ki ni na vašem seznamu stikov. Na voljo boste imeli tudi številne možnosti za upravljanje kontaktnih podatkov. \n\nČe to odlično funkcijo ukinete, teh uporabnih informacij ne boste več videli.";
        proceed = "Nadaljuj";
        keep = "Obdrži";
        // A single \n breaks the question from the following sentence.
        confirmNoCallInfo = "Ste prepričani? \nVideli ne boste nobenih informacij o klicu.";
        callInfoIntro = "Ta odlična funkcija vam zagotavlja informacije o katerikoli osebi, ki vas pokliče, in se vam pomaga izogniti neželenim klicem";
        settingsTitle = "Nastavitve";
        alwaysShowCallInfo = "Vedno prikaži informacije o klicu";
        callInfoSettings = "Nastavitve informacij o klicih";
        missedCallTitle = "Zgrešen klic";
        missedCallInfo = "Podatki o klicu po zgrešenem klicu z več možnostmi za upravljanje kontaktnih podatkov.";
        completedCallTitle = "Končan klic";
        completedCallInfo = "Podatki o klicu po končanem klicu z več možnostmi za upravljanje kontaktnih podatkov.";
        noAnswerTitle = "Ni odgovora";
        noAnswerInfo = "Podatki o klicu po neodgovorjenem klicu z več možnostmi za upravljanje kontaktnih podatkov.";
        unknownCaller = "Neznani klicatelj";
        addons = "Dodatki";
        showContactCallInfo = "Prikaži informacije o klicih za stike";
        showRemindersInNotifications = "Pokaži opomnike v obvestilih";
        other = "Drugo";
        deleteDataPrompt = "Izbrišite svoje podatke in vsebino";
        adPersonalizationQuestion = "Prilagodi osebno prilagojene oglase?";
        adPersonalizationInfo = "Z nadaljevanjem lahko prilagodite nastavitve osebno prilagojenih oglasov.";
        cancelAlt = "Prekliči";
        proceedAlt = "Nadaljuj";
        aboutThis = "O tem";
        readTermsPrivacy = "Preberite pogoje uporabe in zasebnosti";
        licensesTitle = "Licence";
        reportProblem = "Sporoči težavo";
        reportProblemEmail = "Sporoči težavo prek e-pošte";
        emailRedirectInfo = "Z nadaljevanjem boste usmerjeni v svojo e-pošto, kjer bo priložena podatkovna datoteka.";
        // This long notice and the consent text after it are plain literals with no markers, so
        // they can be reworded freely.
        crashFileInfo = "Datoteka vsebuje podatke o zrušitvi, povezane s težavo v vaši aplikaciji. Zbrani podatki se uporabljajo samo za obveščanje o zrušitvah vaše aplikacije, da lahko naši razvijalci analizirajo razloge za napako in odpravijo morebitne težave v naslednjih posodobitvah. Datoteka na noben način ne identificira uporabnikov in ne zbira nobenih osebnih podatkov in bo uporabljena izključno za razrešitev sporočene težave.";
        crashConsentInfo = "Z nadaljevanjem potrjujete, da se strinjate, da ima ta storitev neomejene pravice zbiranja podatkov za poročanje o zrušitvah v zgoraj navedene namene.";
        noTitle = "Brez naslova";
        today = "Danes";
        tomorrow = "Jutri";
        messages = "Sporočila";
        sendEmail = "Pošlji pošto";
        calendar = "Koledar";
        web = "Splet";
        // This and the next four values are English rather than Slovenian, and they are assigned
        // the same way as the rest.
        updateTermsEnglish = "Dear valued user. The app has recently been updated, and as we want to continue to serve you with a safe and useful product, we encourage you to read the most recent terms and conditions. Do you accept these conditions";
        updateFeaturesEnglish = "Dear valued user. The app has recently been updated, with some added features like news and weather cards on this after-call screen.";
        appUpdatedTitle = "App Updated";
        yesAccept = "Yes - Accept";
        // readMore2 is English while readMore above holds the Slovenian "Preberi več". The two are
        // separate fields.
        readMore2 = "Read More";
    }
}
