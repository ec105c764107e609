/*
 * Fills the text fields inherited from UiTextConfig.Strings with Finnish wording, all inside one
 * constructor, so a FinnishStrings object is complete as soon as it is built and holds no other
 * state. The superclass constructor runs first, so any value it gave these fields is overwritten
 * here. Many strings embed tokens such as ###, #APP_NAME, app_name, xxx, XX:XX, ##1 and %s, stored
 * exactly as written. The last few fields hold English rather than Finnish text.
 */
package app.callinfo;

public class FinnishStrings extends UiTextConfig.Strings {
	/**
	 * No field is assigned twice below, so the order of the assignments has no effect. Several
	 * fields get identical text: the three cancel fields all get "Peruuta" and the three no-answer
	 * fields all get "Ei vastausta".
	 */
	public FinnishStrings() {
		this.exitLabel = "Poistu";
		this.cancelLabel = "Peruuta";
		// Close in wording to settingsUpdatedNotice below. The two are separate fields, so
		// changing one leaves the other as it is.
		this.updatedSettingsNotice = "Olemme päivittäneet sovellusasetuksesi taataksemme paremman suorituskyvyn";
		this.twoAppsNotice = "Kaksi sovellusta käyttää puhelutietoja. Toinen sovellus on ensisijainen";
		this.settingsUpdatedNotice = "Asetukset päivitetty paremman suorituskyvyn takaamiseksi";
		this.eulaRequiredNotice = "Tämä asetus vaatii loppukäyttäjän lisenssisopimuksen hyväksyntää";
		this.missingPermissionTitle = "Puuttuva lupa";
		// Four ### markers split this text into two marked spans. The second span begins with a
		// space inside its markers, so anything that extracts the spans gets that space as part of
		// the second one.
		this.privacyConsentText = "Pyydämme hyväksymään ###tietosuojakäytäntömme### ja ### loppukäyttäjän käyttöoikeussopimuksen###";
		// Ends in a colon with no trailing space, unlike callEndedPrefix, so any value placed
		// after it needs its own separator.
		this.callStartedLabel = "Puhelu alkoi:";
		this.callDurationLabel = "Puhelun kesto:";
		this.cannotTalkNowText = "Valitettavasti en voi puhua juuri nyt";
		this.canICallLaterText = "Voinko soittaa sinulle myöhemmin?";
		this.onMyWayLabel = "Olen matkalla";
		this.writePersonalMessage = "Kirjoita henkilökohtainen viesti";
		this.remindMeLabel = "Muistuta minua...";
		this.messageSentLabel = "Viesti lähetetty";
		this.searchNumberLabel = "Hae numeroa";
		this.recentLabel = "Äskettäinen";
		this.createReminderLabel = "Luo uusi muistutus";
		this.saveLabel = "Tallenna";
		this.quoteOfDayLabel = "Päivän sitaatti";
		this.durationLabel = "Kesto";
		this.privateNumberLabel = "Yksityinen numero";
		// The trailing space after the colon lets appended text be joined directly. For example,
		// this prefix plus "12:30" gives "Puhelu päättyi: 12:30".
		this.callEndedPrefix = "Puhelu päättyi: ";
		this.incomingCallLabel = "Saapuva puhelu";
		this.yourLocationLabel = "Sijaintisi";
		this.adPersonalizationLabel = "Mainosten personointi";
		this.settingsCallTitle = "Asetukset – Puhelu";
		this.thisCallLabel = "Tämä puhelu";
		this.acceptLabel = "Hyväksyn";
		// Uses the lowercase token app_name, not the #APP_NAME spelling in the later setup
		// strings. A replacement that searches for one spelling leaves the other untouched.
		this.appUpdatedText = "app_name on päivitetty – hyväksy päivitetty yksityisyydensuoja ja loppukäyttäjän käyttöoikeussopimus.";
		this.realtimeCallInfoTitle = "Reaaliaikaiset puhelutiedot";
		this.callInfoRequiresFeatureText = "Puhelutiedot voidaan näyttää vain, kun käytössä on lisäksi vähintään yksi muu puhelutieto-ominaisuus.";
		this.callInfoPermissionsText = "Puhelutietojen toimintojen käyttöön vaaditaan kaikki käyttöoikeudet. Haluatko muuttaa käyttöoikeusasetuksia?";
		this.overlayPermissionText = "Ilmaisen puhelutieto-ominaisuuden käyttöön vaaditaan peittokuvan käyttöoikeus. Paina Takaisin-painiketta, kun olet ottanut käyttöoikeuden käyttöön.";
		this.freeCallInfoTitle = "Ilmaiset puhelutiedot";
		// Identical to autostartTipText2. startupAppsTipText differs only in the name of the
		// settings entry it tells the user to enable.
		this.autostartTipText = "Vielä yksi asia! Vieritä alas tämän sovelluksen kohdalle ja ota asetuksissa käyttöön Automaattinen käynnistys, jotta sovellus toimii täydellisesti.";
		this.startupAppsTipText = "Vielä yksi asia! Vieritä alas tämän sovelluksen kohdalle ja ota asetuksissa käyttöön Käynnistyksen yhteydessä käynnistyvät sovellukset, jotta sovellus toimii täydellisesti.";
		this.autostartTipText2 = "Vielä yksi asia! Vieritä alas tämän sovelluksen kohdalle ja ota asetuksissa käyttöön Automaattinen käynnistys, jotta sovellus toimii täydellisesti.";
		// The inner quotation marks are escaped so they stay part of the string value.
		this.protectedAppsTipText = "Vielä yksi asia! Lisää tämä sovellus asetuksissa kohtaan \"Suojatut sovellukset\", jotta sovellus toimii täydellisesti.";
		// The #APP_NAME token here recurs in most of the setup messages that follow and is kept
		// verbatim in each.
		this.appNameEnjoyTitle = "#APP_NAME – ota siitä kaikki irti";
		this.completeSetupText = "Kun teet asetukset loppuun, #APP_NAME voi tunnistaa puhelut ja auttaa sinua suojautumaan puhelimitse saapuvalta roskalta.";
		this.incompleteSetupText = "Jos et tee asetuksia loppuun, #APP_NAME ei voi auttaa sinua tunnistamaan roskapuheluita.";
		this.completeSetupLabel = "Tee asetukset loppuun";
		this.notCompletedSetupText = "#APP_NAME ei voi tunnistaa roskapuheluita ja auttaa sinua suojautumaan niiltä, jos et tee sovelluksen asetuksia loppuun.";
		this.activateLabel = "Aktivoi";
		this.notEnabledText = "#APP_NAME ei voi tunnistaa roskapuheluita ja auttaa sinua suojautumaan niiltä, jos et ota asetuksia käyttöön.";
		this.enabledSetupText = "Kun otat asetukset käyttöön, #APP_NAME voi tunnistaa puhelut ja auttaa sinua suojautumaan puhelimitse saapuvalta roskalta.";
		this.notEnabledSetupText2 = "Jos et ota asetuksia käyttöön, #APP_NAME ei voi auttaa sinua tunnistamaan roskapuheluita.";
		this.callLogPermissionText = "Kun annat tämän käyttöluvan, sovellus pääsee puhelimesi Puhelulokiin numeroiden tunnistamista varten.";
		this.callLogLabel = "Puhelulokiin";
		this.continueLabel = "Jatka";
		this.goodMorningLabel = "Hyvää huomenta";
		this.goodAfternoonLabel = "Hyvää iltapäivää";
		this.goodEveningLabel = "Hyvää iltaa";
		this.addCallerLabel = "Lisää soittaja yhteyshenkilöksi";
		// XX:XX and YY:YY are two distinct tokens, so each time can be replaced on its own without
		// touching the other.
		this.sunTimesText = "Tänään aurinko nousee klo XX:XX ja laskee klo YY:YY";
		this.summaryLabel = "Yhteenveto";
		this.lastCallLabel = "Viimeisin puhelu";
		this.editContactLabel = "Muokkaa yhteystietoja";
		this.alternativeWorkNumberLabel = "Vaihtoehtoinen työnumero";
		this.deleteDataTitle = "Poista tietosi ja sisältösi";
		this.customizeAdsTitle = "Mukauta mainosten personointi?";
		this.customizeAdsText = "Jatkamalla voit muokata personoitujen mainosten asetuksia.";
		this.areYouSureText = "Oletko varma? Jos jatkat, kaikki tietosi ja sisältösi poistetaan. Emme voi enää tarjota sinulle palveluitamme, sillä sinun on annettava suostumuksesi, jotta voit jatkaa sovelluksen käyttämistä.";
		this.deleteUpper = "POISTA";
		this.continueUpper = "JATKA";
		this.acceptLower = "hyväksy";
		this.permissionsLabel = "Käyttöoikeudet";
		// The xxx token sits mid-sentence, and the text ends with a colon and space so a value can
		// follow. For example, appending 3 gives "...tänään: 3". The week, month and minute
		// prefixes below follow the same pattern.
		this.callsTodayWithPrefix = "Puheluita henkilön xxx kanssa tänään: ";
		this.callsThisWeekPrefix = "Puheluita henkilön xxx kanssa tällä viikolla: ";
		this.callsThisMonthPrefix = "Puheluita henkilön xxx kanssa tässä kuussa: ";
		this.minutesTodayPrefix = "Soitettujen minuuttien määrä henkilön xxx kanssa tänään: ";
		this.minutesWeekPrefix = "Soitettujen minuuttien määrä henkilön xxx kanssa tällä viikolla: ";
		this.minutesMonthPrefix = "Soitettujen minuuttien määrä henkilön xxx kanssa tässä kuussa: ";
		this.minutesTotalPrefix = "Soitettujen minuuttien määrä henkilön xxx kanssa yhteensä: ";
		this.spamCallerLabel = "Roskasoittaja";
		this.spamCallerTitle = "Roskasoittaja";
		this.searchResultLabel = "Hakutulos";
		this.unknownContactLabel = "Tuntematon kontakti";
		this.setReminderLabel = "Aseta muistutus";
		this.removeAdsLabel = "Poista mainokset";
		this.searchGoogleLabel = "Etsi Googlella";
		this.warnFriendsLabel = "Varoita ystäviä";
		this.notAnsweredLabel = "Puheluun ei vastattu";
		this.optionsLabel = "Vaihtoehdot";
		this.detailsLabel = "Tiedot";
		this.identifyContactLabel = "Tunnista kontakti";
		this.enterNameLabel = "Anna nimi";
		this.cancelText = "Peruuta";
		// A single ### ends this text, whereas privacyConsentText uses paired markers around whole
		// phrases.
		this.callBackPrefix = "Soita takaisin ###";
		this.avoidSpamLabel = "Vältä roskasoittajat";
		// Holds a ### token mid-sentence and two newlines that start a new paragraph. It ends with
		// a colon and space, after which further text can be appended.
		this.shareSpamMessage = "Hei, haluan ilmoittaa, että saan ei-toivottuja soittoja numerosta ### \n\nJos haluat ilmoituksia roskasoitoista, lataa tämä soittajantunnistuksen sisältävä sovellus: ";
		// The two newline escapes leave a blank line, splitting the message into two paragraphs.
		this.shareContactMessage = "Hei, haluan jakaa tämän kontaktin kanssasi. Tallenna kontakti liitetiedostoa napsauttamalla.\n\nLataa CIA ja tunnistat tuntemattomat numerot: ";
		this.undoLabel = "Kumoa";
		this.numberBlockedText = "Numero on estetty";
		this.blockRemovedText = "Numeron esto on poistettu";
		this.chooseTimeLabel = "Valitse aika";
		// The durations exist only as display text; nothing here turns 5, 30 or 1 into a time
		// value.
		this.fiveMinutesLabel = "5 minuuttia";
		this.thirtyMinutesLabel = "30 minuuttia";
		this.oneHourLabel = "1 tunti";
		this.customTimeLabel = "Oma aika";
		this.cannotTalkCallBackText = "En voi puhua nyt, soitan sinulle myöhemmin";
		this.cannotTalkTextMessage = "En voi puhua nyt, tekstaa minulle";
		this.onTheWayText = "Matkalla...";
		this.customMessageLabel = "Oma viesti";
		this.smsLabel = "SMS";
		this.rejectLabel = "Hylkää";
		this.readMoreLabel = "Lue lisää";
		this.blockContactConfirm = "Haluatko varmasti estää tämän kontaktin?";
		this.privateNumberDots = "Yksityinen numero...";
		this.loadingDots = "Hakee...";
		this.noAnswerLabel = "Ei vastausta";
		// This value is mixed case despite the field name, while saveUpper2 holds the all-caps
		// form.
		this.saveUpper = "Tallenna";
		// ##1 is a numbered token kept inside the text, a different style from the ### and %s
		// tokens used elsewhere.
		this.missedCallFormat = "Vastaamaton puhelu: ##1";
		this.contactSavedText = "Kontakti tallennettu";
		this.sendLabel = "Lähetä";
		this.reviewOptionalHint = "Kirjoita arvostelu (valinnainen)";
		this.reviewHint = "Kirjoita arvostelu";
		this.rateBusinessLabel = "Arvioi tämä yritys";
		this.missedCallLabel = "Vastaamaton puhelu";
		this.completedCallLabel = "Suoritettu puhelu";
		this.noAnswerLabel2 = "Ei vastausta";
		this.identifyCallersText = "Tunnista soittajat – myös ne, jotka eivät ole kontaktiluettelossasi.";
		this.versionLabel = "Versio";
		// Written as a String.format pattern. Formatting with the argument "X" yields "X toivottaa
		// sinut tervetulleeksi", and a literal percent sign added here would have to be doubled.
		this.welcomeFormat = "%s toivottaa sinut tervetulleeksi";
		this.goToAppLabel = "Siirry sovellukseen";
		this.blockLabel = "Estä";
		this.helpIdentifyText = "Auta muita tunnistamaan tämä numero";
		this.thanksText = "Kiitos avustasi!";
		this.saveUpper2 = "TALLENNA";
		this.okLabel = "OK";
		this.overlayPermissionLabel = "Peitteen käyttöoikeus";
		this.dontAskLabel = "Älä kysy enää";
		this.callBlockLabel = "Soitonesto";
		this.manageBlockedLabel = "Hallitse estettyjä numeroita";
		this.callHistoryLabel = "Puheluhistoria";
		this.whatToBlockLabel = "Mitä estät";
		this.howToBlockLabel = "Miten estät";
		this.blockedNumbersLabel = "Estämäni numerot";
		this.hiddenNumbersLabel = "Piilotetut numerot";
		this.internationalNumbersLabel = "Kansainväliset numerot";
		this.addManuallyLabel = "Lisää manuaalisesti";
		this.unknownNumberCallers = "Soittajat, joiden numero on tuntematon";
		this.differentCountryCallers = "Soittajat, joiden maatunnus eroaa omasta numerostasi";
		this.myListLabel = "Oma lista";
		this.myContactsLabel = "Omat yhteystiedot";
		this.blockPrefixLabel = "Estä etuliite";
		this.blockPrefixDescription = "Estä numerot, jotka alkavat seuraavasti:";
		this.enterPrefixLabel = "Anna etuliite";
		this.filterLabel = "Suodata maan tai numeron mukaan";
		this.blockNumberLabel = "Estä numero";
		this.enterNumberLabel = "Anna numero";
		this.pleaseWaitText = "Odota...";
		this.prefixLabel = "Etuliite";
		this.manualLabel = "Manuaalinen";
		this.contactLabel = "Yhteystieto";
		this.callInfoDescription = "Puhelutiedot saatuasi puhelun numerosta, joka ei ole yhteystiedoissasi sekä useita vaihtoehtoja yhteystietojen käsittelyyn";
		this.adPersonalizationLabel2 = "Mainosten personointi";
		this.featureDescription = "Tämän hienon ominaisuuden avulla näet tietoja soittajasta, joka ei ole yhteystiedoissasi. Saat myös monia vaihtoehtoja käsitellä yhteystietoja helposti. \n\nTämän hienon ominaisuuden hylkääminen estää näkemästä näitä hyödyllisiä tietoja.";
		this.continueLabel2 = "Jatka";
		this.keepLabel = "Säilytä";
		// The newline escape puts the second sentence on its own line.
		this.confirmExitText = "Oletko varma? \nEt pysty näkemään mitään puhelutietoja.";
		this.spamFeatureText = "Tällä hienolla ominaisuudella saat tietoa kaikista soittajista, mikä auttaa välttämään roskapuheluja";
		this.settingsLabel = "Asetukset";
		this.alwaysShowLabel = "Näytä puhelutiedot aina";
		this.callInfoSettingsLabel = "Puhelutietojen asetukset";
		this.missedCallLabel2 = "Vastaamaton puhelu";
		this.missedCallDescription = "Puhelutiedot vastaamattoman puhelun jälkeen sekä useita vaihtoehtoja yhteystietojen käsittelyyn.";
		this.endedCallLabel = "Lopetettu puhelu";
		this.endedCallDescription = "Puhelutiedot lopetetun puhelun jälkeen sekä useita vaihtoehtoja yhteystietojen käsittelyyn.";
		this.noAnswerLabel3 = "Ei vastausta";
		this.missedCallDescription2 = "Puhelutiedot vastaamattoman puhelun jälkeen sekä useita vaihtoehtoja yhteystietojen käsittelyyn.";
		this.unknownCallerLabel = "Tuntematon soittaja";
		this.extraOptionsLabel = "Lisätoiminnot";
		this.showContactCallInfoLabel = "Näytä yhteyshenkilöiden puhelutiedot";
		this.showRemindersLabel = "Näytä muistutukset ilmoituksissa";
		this.otherLabel = "Muu";
		this.deleteDataTitle2 = "Poista tietosi & sisältösi";
		this.customizeAdsTitle2 = "Mukautetaanko mainonnan personointi?";
		this.customizeAdsText2 = "Jatkamalla voit mukauttaa personoituja mainoksia koskevat asetuksesi.";
		this.cancelLabel3 = "Peruuta";
		this.continueLabel3 = "Jatka";
		this.aboutLabel = "Tietoja";
		this.readTermsLabel = "Lue käyttö- ja yksityisyysehdot";
		this.licensesLabel = "Lisenssit";
		this.reportProblemLabel = "Raportoi ongelma";
		this.sendEmailLabel = "Lähetä sähköposti ongelmasta";
		this.emailRedirectText = "Jatkaessasi sinut ohjataan sähköpostiisi, johon liitetään tiedosto.";
		this.crashFileText = "Tiedosto sisältää sovellusongelmaasi liittyvät kaatumistiedot. Kerättyjä tietoja käytetään vain ilmoittamaan meille sovelluksesi kaatumisista, jotta kehittelijämme voivat analysoida virheen syyt ja korjata mahdolliset ongelmat tulevissa päivityksissä. Tiedosto ei yksilöi käyttäjiä mitenkään eikä kerää henkilökohtaisia tietoja, vaan sitä käytetään ainoastaan raportoidun ongelman ratkaisemiseen.";
		this.crashConsentText = "Jatkamalla vahvistat antavasi tälle palvelulle rajoittamattomat oikeudet kerätä kaatumisraportin tietoja yllä mainittuihin tarkoituksiin.";
		this.noTitleText = "Ei otsikkoa";
		this.todayLabel = "Tänään";
		this.tomorrowLabel = "Huomenna";
		this.messagesLabel = "Viestit";
		this.sendMailLabel = "Lähetä postia";
		this.calendarLabel = "Kalenteri";
		this.networkLabel = "Verkko";
		// This field and the four after it hold English text, so these update messages and buttons
		// appear in English alongside the Finnish strings.
		this.englishUpdateText = "Dear valued user. The app has recently been updated, and as we want to continue to serve you with a safe and useful product, we encourage you to read the most recent terms and conditions. Do you accept these conditions";
		this.englishFeaturesText = "Dear valued user. The app has recently been updated, with some added features like news and weather cards on this after-call screen.";
		this.appUpdatedTitle = "App Updated";
		this.yesAcceptLabel = "Yes - Accept";
		this.readMoreLabel2 = "Read More";
	}
}
