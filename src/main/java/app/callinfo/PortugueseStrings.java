/*
 * Fills the text fields of LocalizedStrings.Texts with Portuguese wording, all inside the
 * no-argument constructor. Java runs the superclass constructor first, so each assignment here
 * replaces whatever value it gave, and any field not assigned here keeps the superclass value.
 * Nothing in the class reads, formats or substitutes text. Every string is stored exactly as
 * written, including markers such as ###, #APP_NAME, xxx, ##1 and %s.
 */
package app.callinfo;

public class PortugueseStrings extends LocalizedStrings.Texts {
    /**
     * Each assignment overwrites the value the LocalizedStrings.Texts constructor left in that
     * field. A field missing from this list is not cleared; it keeps whatever the superclass set,
     * so adding a new text field to the base class needs a matching line here to get Portuguese
     * wording.
     */
    public PortugueseStrings() {
        this.darkThemeTitle = "Tema escuro";
        this.darkThemeDescription = "Alterne entre os modos claro e escuro para a tela de informações de chamada.";
        this.loading = "Buscando...";
        this.dataDeleteSuccess = "A exclusão dos dados foi bem-sucedida!";
        this.dataDeleteFailure = "Falha na exclusão dos dados. Tente mais tarde";
        this.exit = "Sair";
        this.cancel = "Cancelar";
        // The ### markers surround two phrases and are plain characters in the stored value. This
        // class neither splits nor replaces them, so wording edits should keep each pair of
        // markers intact around its phrase.
        this.privacyAgreement = "Aceite nossa ###Política de Privacidade### e ###Acordo de Licença do Usuário Final###";
        this.thisCall = "Esta chamada";
        // callStarted and callDuration end at the colon with no trailing space, while callEnded
        // below ends with a colon and a space. Any text joined directly to these values inherits
        // that difference.
        this.callStarted = "Chamada iniciada:";
        this.callDuration = "Duração da chamada:";
        this.sorryCantTalk = "Desculpe, não posso falar agora";
        this.talkLater = "Posso falar com você mais tarde?";
        this.onMyWay = "Estou em caminho";
        this.writePersonalMessage = "Escreva uma mensagem pessoal";
        this.remindMe = "Lembrar-me de...";
        this.messageSent = "Mensagem enviada";
        this.fetchNumber = "Buscar número";
        this.recent = "Recente";
        this.createReminder = "Criar novo lembrete";
        this.save = "Salvar";
        this.quoteOfDay = "Frase do dia";
        this.duration = "Duração";
        this.privateNumber = "Número privado";
        this.callEnded = "Chamada terminou: ";
        this.incomingCall = "Chamada recebida";
        this.yourLocation = "Sua localização";
        this.adCustomization = "Personalização de anúncio";
        this.settingsCall = "Configurações - Chamada";
        this.accepted = "Aceito";
        // The token app_name here is lowercase and has no leading #, unlike the #APP_NAME token
        // used from getMostOfApp onward. They are different character sequences, so code that
        // matches one will not match the other.
        this.appUpdated = "O app_name foi atualizado – aceite a Política de Privacidade e EULA atualizados.";
        this.realtimeCallInfo = "Informações de chamadas em tempo real";
        this.postCallNeedsFeature = "O Pós Chamada só pode ficar ativo com pelo menos um outro recurso do Pós Chamada ativado.";
        this.postCallPermissions = "Para ativar as funções de Pós Chamada, todas as permissões devem ser concedidas. Você deseja alterar as configurações de permissão?";
        this.floatingPermissionInfo = "Para você usar o recurso gratuito de Pós Chamada, precisamos solicitar a permissão de notificação flutuante. Após conceder a permissão, pressione Voltar.";
        this.freePostCall = "Pós Chamada grátis";
        // Each escaped \" becomes an ordinary double-quote character in the stored string. The
        // three hints differ only in the quoted setting name, so a change to their shared sentence
        // has to be made in each of them separately.
        this.autostartHint = "Só mais uma coisa! Deslize para baixo até encontrar este app nas configurações e ative a opção \"Início automático\" para que o app rode perfeitamente.";
        this.startupAppsHint = "Só mais uma coisa! Deslize para baixo até encontrar este app nas configurações e ative a opção \"Apps de inicialização\" para que o app rode perfeitamente.";
        this.autoRunHint = "Só mais uma coisa! Deslize para baixo até encontrar este app nas configurações e ative a opção \"Execução automática\" para que o app rode perfeitamente.";
        this.protectedAppsHint = "Só mais uma coisa! Adicione este app aos \"Apps protegidos\" nas configurações para que o app rode perfeitamente.";
        // #APP_NAME appears once in each of getMostOfApp, finishInstallBenefit,
        // finishInstallWarning, completeInstallMessage and the three permitSettings strings. This
        // class never inserts an app name, so the token reaches whatever reads these fields
        // unchanged.
        this.getMostOfApp = "Aproveite o máximo de #APP_NAME";
        this.finishInstallBenefit = "Ao completar a instalação, #APP_NAME poderá identificar chamadas e ajudar a te proteger de chamadas indesejadas.";
        this.finishInstallWarning = "Se você não completar a instalação, #APP_NAME não poderá identificar chamadas indesejadas.";
        this.completeInstall = "Completar instalação";
        this.completeInstallMessage = "#APP_NAME não poderá identificar e te proteger de chamadas indesejadas se você não completar a instalação do aplicativo.";
        this.activate = "Ativar";
        this.permitSettingsWarning = "#APP_NAME não poderá identificar e ajudar a te proteger de chamadas indesejadas se você não permitir as configurações.";
        this.permitSettingsBenefit = "Ao permitir as configurações, #APP_NAME poderá identificar chamadas e ajudar a te proteger de chamadas indesejadas.";
        this.permitSettingsNotice = "Se você não permitir as configurações, #APP_NAME não poderá te ajudar a identificar chamadas indesejadas.";
        this.callLogPermission = "Ao autorizar essa permissão, o aplicativo terá acesso ao Registro de Chamadas do seu telefone para poder identificar chamadas.";
        this.callLog = "Registro de Chamadas";
        this.proceed = "Continuar";
        this.callInfoSettings = "Configurações de informações de chamada";
        this.callInfoAfterUnknown = "Informações de chamada após uma ligação de um número que não está na sua lista de contatos com várias opções para gerenciar as informações do contato";
        this.confirmHideCallInfo = "Tem certeza? Você não poderá ver nenhuma informação de chamada.";
        this.callInfoMissed = "Informações de chamada após uma chamada perdida com várias opções para gerenciar as informações do contato.";
        this.callInfoCompleted = "Informações de chamada após a conclusão de uma chamada com várias opções para gerenciar as informações do contato.";
        this.callInfoUnanswered = "Informações de chamada após uma chamada não atendida com várias opções para gerenciar as informações do contato.";
        this.extras = "Extras";
        this.showCallInfoContacts = "Mostrar informações de chamada para contatos";
        this.showReminderNotifications = "Mostrar lembretes nas notificações";
        this.others = "Outros";
        this.deleteDataAndContent = "Excluir seus dados e conteúdo";
        // cancel, cancelAlt and cancelBtn are separate fields that all hold Cancelar. Changing one
        // leaves the others untouched, so a wording change meant for every cancel label has to be
        // made in all three.
        this.cancelAlt = "Cancelar";
        this.greatFeatureDescription = "Este ótimo recurso fornece informações sobre quem liga e ajuda a evitar chamadas de spam.";
        this.about = "Sobre";
        this.readTerms = "Leia os termos de uso e privacidade";
        this.reportProblem = "Relatar problema";
        this.reportProblemEmail = "Relatar problema por e-mail";
        this.reportEmailNote = "Ao continuar, você será direcionado para o seu e-mail, no qual será anexado um arquivo de dados.";
        this.reportFileNote = "O arquivo contém dados de falha relacionados ao problema no seu aplicativo. Os dados coletados só são usados para nos informar sobre falhas em seu aplicativo para que nossos desenvolvedores analisem as causas do erro e corrijam qualquer problema em atualizações futuras. O arquivo não identifica os usuários de nenhuma forma nem coleta quaisquer informações pessoais e só será usado para solucionar o problema relatado.";
        this.reportConsent = "Ao continuar, você confirma que concorda que este serviço tenha direitos irrestritos para coletar dados de relatórios de falha para os fins mencionados acima.";
        this.missedCall = "Chamada perdida";
        this.completedCall = "Chamada concluída";
        this.unanswered = "Não atendida";
        this.unknownNumber = "Número desconhecido";
        this.extras = "Extras";
        // The \n\n sequence stores two newline characters. When the text is rendered with line
        // breaks honored, this produces an empty line between the first sentence and the rest.
        this.greatFeatureDetail = "Este ótimo recurso exibirá informações de um autor de chamada que não está na sua lista de contatos. \n\nVocê também terá várias opções para gerenciar facilmente as informações do contato. O descarte deste ótimo recurso impedirá que você veja essas informações úteis.";
        this.goodMorning = "Bom dia";
        this.goodAfternoon = "Boa tarde";
        this.goodEvening = "Boa noite";
        this.addCallerToContacts = "Adicionar chamador aos contatos";
        // XX:XX and YY:YY are literal letters in the value. The class computes no sunrise or
        // sunset time, so any code that fills them in must look for exactly these sequences.
        this.sunTimes = "Hoje, o sol vai nascer às XX:XX e se por às YY:YY";
        this.summary = "Resumo";
        this.lastCall = "Última chamada";
        this.editContact = "Editar contato";
        this.alternativeBusiness = "Negócio alternativo";
        this.licenses = "Licenças";
        // Each of the seven call-count and minutes labels contains xxx once and ends with a colon
        // and a space, so a number appended directly follows the space. For example,
        // callsTodayWith + 3 gives "Número de chamadas com xxx hoje: 3", with xxx still present
        // unless it is replaced separately.
        this.callsTodayWith = "Número de chamadas com xxx hoje: ";
        this.callsThisWeekWith = "Número de chamadas com xxx esta semana: ";
        this.callsThisMonthWith = "Número de chamadas com xxx este mês: ";
        this.minutesTodayWith = "Minutos de chamada com xxx hoje: ";
        this.minutesThisWeekWith = "Minutos de chamada com xxx esta semana: ";
        this.minutesThisMonthWith = "Minutos de chamada com xxx este mês: ";
        this.minutesTotalWith = "Minutos de chamada totais com xxx: ";
        this.continueLabel = "Continuar";
        this.keep = "Manter";
        this.spamCallTitle = "Chamada de SPAM";
        this.spamCall = "Chamada de spam";
        this.searchResult = "Resultado de pesquisa";
        this.unknownContact = "Contato desconhecido";
        this.setReminder = "Definir um lembrete";
        this.adFree = "Fique livre de anúncios";
        this.searchGoogle = "Pesquisar no Google";
        this.tellFriends = "Avise seus amigos";
        // missedCallTitle holds Chamada sem resposta, while the text Chamada perdida is held by
        // missedCall and missedCallTitle2.
        this.missedCallTitle = "Chamada sem resposta";
        this.alternatives = "Alternativas";
        this.details = "Detalhes";
        this.identifyContact = "Identifique o contato";
        this.writeName = "Escreva o nome";
        this.cancelBtn = "Cancelar";
        // returnLabel holds a single ### at its end, unlike privacyAgreement, where ### marks
        // paired spans. The marker is stored verbatim.
        this.returnLabel = "Retornar ###";
        this.avoidSpam = "Evite chamadas de spam";
        // spamShareMessage has a ### inside its first sentence and two newlines before its second
        // paragraph. It ends with a colon and a space, so anything concatenated onto it lands
        // right after the space; shareContactMessage below ends the same way but has no ###
        // marker.
        this.spamShareMessage = "Oi, só queria queria que você soubesse que estou recebendo chamadas de spam deste número: ###\n\nSe você quiser receber alertas de chamadas indesejadas, baixe este app com identificador de chamadas: ";
        this.shareContactMessage = "Oi, gostaria de compartilhar esse contato com você. Clique no anexo para salvar o contato.\n\nBaixe o CIA para identificar números desconhecidos: ";
        this.undo = "Desfazer";
        this.numberBlocked = "O número está bloqueado";
        this.numberUnblocked = "O número está desbloqueado";
        this.customMessageDeleted = "Sua mensagem personalizada foi excluída.";
        this.chooseTime = "Escolha uma hora";
        // The 5, 30 and 1 in these labels are only part of the display text. Nothing in this class
        // parses them into durations.
        this.fiveMinutes = "5 minutos";
        this.thirtyMinutes = "30 minutos";
        this.oneHour = "1 hora";
        this.customizeTime = "Personalizar hora";
        this.cantTalkCallLater = "Não posso falar agora, ligo mais tarde";
        this.cantTalkSendText = "Não posso falar agora, envie uma mensagem de texto";
        this.onMyWayText = "A caminho...";
        this.customizeMessage = "Personalizar mensagem";
        this.sms = "SMS";
        this.dismiss = "Dispensar";
        this.readMore = "Leia mais";
        this.blockContactConfirm = "Tem certeza que deseja bloquear este contato?";
        this.privateNumberEllipsis = "Número privado...";
        this.searching = "Pesquisando...";
        this.noAnswer = "Sem resposta";
        this.saveBtn = "Salvar";
        // ##1 is two hashes and a digit, a marker distinct from both ### and #APP_NAME. It is kept
        // as written.
        this.missedCallAt = "Chamada perdida em: ##1";
        this.contactSaved = "Contato salvo";
        this.send = "Enviar";
        this.writeReviewOptional = "Escreva uma avaliação (opcional)";
        this.writeReview = "Escreva uma avaliação";
        this.rateCompany = "Avaliar esta empresa";
        this.settingsLabel = "Configurações";
        // missedCallTitle2 and completedCallTitle2 hold the same text as missedCall and
        // completedCall, and noAnswer2 matches noAnswer. Each pair is two separate fields, so both
        // fields must be edited to keep the texts equal.
        this.missedCallTitle2 = "Chamada perdida";
        this.completedCallTitle2 = "Chamada concluída";
        this.noAnswer2 = "Sem resposta";
        this.identifyCallers = "Identifique quem está ligando - mesmo as pessoas que não estão na lista de contatos do seu telefone.";
        this.version = "Versão";
        // welcomeFormat is the only value with a %s format specifier. Passing it to String.format
        // with one argument X yields "Bem-vindo(a) ao X"; with no argument, String.format throws
        // MissingFormatArgumentException.
        this.welcomeFormat = "Bem-vindo(a) ao %s";
        this.goToApp = "Ir para o aplicativo";
        this.block = "Bloquear";
        this.helpIdentify = "Ajude outras pessoas a identificar este número";
        this.thanksForHelp = "Obrigado pela ajuda!";
        // saveUpper stores the uppercase form directly rather than deriving it from save or
        // saveBtn. In the same way, spamCallTitle and spamCall above spell SPAM in different cases
        // as separate literals.
        this.saveUpper = "SALVAR";
        this.ok = "Ok";
        this.floatingPermissionTitle = "Permissão de notificação flutuante";
        this.dontAskAgain = "Não perguntar mais";
        this.callBlocking = "Bloqueio de chamadas";
        this.manageBlockedNumbers = "Gerenciar números bloqueados";
        this.callLogLabel = "Registro de chamadas";
        this.whatToBlock = "O que bloquear";
        this.howToBlock = "Como bloquear";
        this.myBlockedNumbers = "Meus números bloqueados";
        this.hiddenNumbers = "Números escondidos";
        this.internationalNumbers = "Números internacionais";
        this.addManually = "Adicionar manualmente";
        this.unknownNumberCalls = "Chamadas que aparecem como número desconhecido";
        this.differentCountryPrefix = "Chamadas com um prefixo de país diferente do seu número";
        this.myList = "Minha lista";
        this.myContacts = "Meus contatos";
        this.deleteYourData = "Exclua os seus dados e conteúdo";
        this.deleteConfirm = "Você tem certeza? Se você prosseguir, todos os dados e conteúdo serão excluídos. Não poderemos mais fornecer a você os nossos serviços, para poder continuar utilizando o aplicativo necessário para reabrir.";
        this.blockPrefix = "Bloquear prefixo";
        this.blockNumbersStartingWith = "Bloquear números que começam com:";
        this.enterPrefix = "Insira um prefixo";
        this.filterCountryOrNumber = "Filtre o país ou número";
        this.blockNumber = "Bloquear número";
        this.enterNumber = "Insira o número";
        this.pleaseWait = "Aguarde...";
        this.prefix = "Prefixo";
        this.manual = "Manual";
        this.contact = "Contato";
        this.appearance = "Aparência";
        // micMuted and micUnmuted, and ringSilenced and ringNotSilenced, are opposite states held
        // as four independent strings. The class does not choose between them.
        this.micMuted = "Microfone sem som";
        this.micUnmuted = "Microfone com som";
        this.ringSilenced = "Toque silenciado";
        this.ringNotSilenced = "Toque não silenciado";
        this.untitled = "Sem título";
        this.today = "Hoje";
        this.tomorrow = "Amanhã";
        this.messages = "Mensagens";
        this.sendMail = "Enviar Correio";
        this.calendar = "Calendário";
        this.web = "Web";
        this.viewCallInfo = "Ver informações da chamada";
        this.allowCallInfoFuture = "Permitir informações de chamadas para futuras chamadas";
        this.allow = "Permitir";
        this.newFeature = "Novo recurso";
        this.darkModeAvailable = "O modo escuro agora está disponível.";
        this.tryIt = "Experimente!";
        this.termsUpdatedMessage = "Caro usuário. O aplicativo foi atualizado recentemente e, como desejamos continuar a atendê-lo com um produto seguro e útil, recomendamos que leia os termos e condições mais recentes. Você aceita essas condições?";
        this.updatedFeaturesMessage = "Caro usuário. O aplicativo foi atualizado recentemente, adicionando recursos como notícias e cartões meteorológicos nesta tela de informação de chamada.";
        this.appUpdatedTitle = "App Atualizado";
        this.yesAccept = "Sim - Aceitar";
        // The update and terms texts above are plain literals with no markers. readMoreAlt differs
        // from readMore only in its capital M.
        this.readMoreAlt = "Leia Mais";
    }
}
