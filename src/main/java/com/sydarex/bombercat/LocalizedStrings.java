/*
 * Supplies the game's user-facing text in the language chosen by LocaleHelper.languageIndex, with
 * one static method per message. Each method switches on that index when it is called and returns
 * a string literal. There is no cache, so a change to the index takes effect on the next call. An
 * index with no matching case, including zero, negatives and anything above twelve, gets the
 * English default branch. A few methods cover only some languages, and two return the same
 * constant whatever the index. The four methods at the end forward to others under the names
 * callers use.
 */
package com.sydarex.bombercat;

// Language index: 1 Russian, 2 Japanese, 3 Korean, 4 Spanish, 5 German, 6 French,
// 7 Polish, 8 Ukrainian, 9 Italian, 10 Portuguese, 11 Czech, 12 Slovene, other English.
class LocalizedStrings
{
	/**
	 * Public, unlike most methods here. Every index from 1 to 12 has its own case, so English
	 * comes only from the default: an index of 12 returns "Koraki" and 13 falls through to
	 * "Steps".
	 */
	public static String getStepsLabel()
	{
		// The order of the case labels has no effect because Java matches each label by value.
		// Case 9 listed second still matches only 9, so cases can be reordered or added anywhere
		// without changing results.
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Шаги";
			case 9:
				return "Passi";
			case 2:
				return "ステップ";
			case 3:
				return "단계들";
			case 10:
				return "Passos";
			case 4:
				return "Pasos";
			case 5:
				return "Schritte";
			case 6:
				return "Étapes";
			case 7:
				return "Kroki";
			case 8:
				return "Кроки";
			case 11:
				return "Kroky";
			case 12:
				return "Koraki";
			default:
				return "Steps";
		}
	}

	/**
	 * Indices 5 and 12 return the same word from separate cases. Joining them into one case with
	 * fall-through would give identical results.
	 */
	static String getYesLabel()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Да";
			case 9:
				return "Sì";
			case 2:
				return "はい";
			case 3:
				return "네";
			case 10:
				return "Sim";
			case 4:
				return "Si";
			case 5:
				return "Ja";
			case 6:
				return "Oui";
			case 7:
				return "Tak";
			case 8:
				return "Так";
			case 11:
				return "Ano";
			case 12:
				return "Ja";
			default:
				return "Yes";
		}
	}

	/**
	 * Only index 1 has its own text. Every other index, including the eleven other languages
	 * listed in the class comment, returns the English sentence.
	 */
	static String getAlreadyOwnedText()
	{
		switch (LocaleHelper.languageIndex)
		{
			// The default is written first but still runs only when no case matches, so index 1
			// reaches case 1 below. No fall-through occurs because each branch returns.
			default:
				return "You already have it";
			case 1:
				return "У Вас уже есть это";
		}
	}

	/**
	 * Public, and also returned by getYearPickerTitle below, so editing any literal here changes
	 * the text under both names.
	 */
	public static String getBirthYearPrompt()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Пожалуйста, укажите год Вашего рождения.";
			case 9:
				return "Per favore, inserisci il tuo anno di nascita.";
			case 2:
				return "生まれた年を入力 してください。";
			case 3:
				return "태어난 년도를 입력해 주세요.";
			case 10:
				return "Por favor, insira o seu ano de nascimento.";
			case 4:
				return "Ingresa el año en que naciste.";
			case 5:
				return "Bitte gib dein Geburtsjahr ein.";
			case 6:
				return "Veuillez entrer votre année de naissance.";
			case 7:
				return "Wpisz rok, w którym się urodziłeś/aś.";
			case 8:
				return "Будь ласка, введіть рік свого народження.";
			case 11:
				return "Prosím, vyber rok svého narození.";
			case 12:
				return "Prosim vpišite leto rojstva.";
			default:
				return "Please enter the year you were born.";
		}
	}

	/**
	 * Also returned by getYearPickerSubtitle, so the two names always show the same text.
	 */
	static String getPrivacyNotice()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Мы заботимся о Вашей конфиденциальности и комфортной игре.";
			case 9:
				return "Ci teniamo alla tua privacy.";
			case 2:
				return "プレイヤーのプライバシー と体験を常に大切にしています。";
			case 3:
				return "저희는 여러분의 사생활정보와 편안한 플레이에 관심을 둡니다.";
			case 10:
				return "Nós nos preocupamos com sua privacidade.";
			case 4:
				return "Nos importa tu privacidad y por qué juegues con comodidad.";
			case 5:
				return "Deine Privatsphäre und komfortables Spielen liegen uns am Herzen.";
			case 6:
				return "Nous faisons attention à votre intimité pour votre confort.";
			case 7:
				return "Dbamy o Twoją prywatność i wygodę gry.";
			case 8:
				return "Ми дбаємо про Вашу конфіденційність та комфортну гру.";
			case 11:
				return "Záleží nám na tvém soukromí a pohodlném hraní.";
			case 12:
				return "Pomembna nam je vaša zasebnost in to, da vam je ob igranju prijetno.";
			default:
				return "We care about your privacy and comfortable play.";
		}
	}

	/**
	 * Covers all twelve indices; only indices outside 1 to 12 reach the English default.
	 */
	static String getAcceptLabel()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Принимаю";
			case 9:
				return "Accetta";
			case 2:
				return "同意";
			case 3:
				return "동의";
			case 10:
				return "Concordar";
			case 4:
				return "Acepto";
			case 5:
				return "Zustimmen";
			case 6:
				return "Accepter";
			case 7:
				return "Akceptuj";
			case 8:
				return "Погодитись";
			case 11:
				return "Souhlasit";
			case 12:
				return "Se strinjam";
			default:
				return "Agree";
		}
	}

	/**
	 * Every index from 1 to 12 has a case, so a new language needs a new case here as well as in
	 * each sibling method.
	 */
	static String getCollectLabel()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Получить";
			case 9:
				return "Ottieni";
			case 2:
				return "獲得";
			case 3:
				return "수집";
			case 10:
				return "Coletar";
			case 4:
				return "Recolectar";
			case 5:
				return "Sammel";
			case 6:
				return "Collecter";
			case 7:
				return "Odbierz";
			case 8:
				return "Збери";
			case 11:
				return "Vyzvednout";
			case 12:
				return "Zberi";
			default:
				return "Collect";
		}
	}

	/**
	 * Same full coverage as the other labels; for example, an index of 4 returns "Pronto" and 0
	 * returns "Coming soon".
	 */
	static String getComingSoonLabel()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Скоро";
			case 9:
				return "Presto";
			case 2:
				return "近日公開";
			case 3:
				return "곧 출시";
			case 10:
				return "Em breve";
			case 4:
				return "Pronto";
			case 5:
				return "Bald";
			case 6:
				return "Prochainement";
			case 7:
				return "Już wkrótce";
			case 8:
				return "Незабаром";
			case 11:
				return "Již brzy";
			case 12:
				return "Prihaja kmalu";
			default:
				return "Coming soon";
		}
	}

	/**
	 * Covers all twelve indices. The returned text is just the literal in the matching case, with
	 * no lookup anywhere else.
	 */
	static String getCreditsLabel()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Авторы";
			case 9:
				return "Informazioni";
			case 2:
				return "クレジット";
			case 3:
				return "크레딧";
			case 10:
				return "Sobre";
			case 4:
				return "Acerca de";
			case 5:
				return "Über";
			case 6:
				return "Crédits";
			case 7:
				return "O nas";
			case 8:
				return "Про";
			case 11:
				return "Více o";
			case 12:
				return "Zasluge";
			default:
				return "Credits";
		}
	}

	/**
	 * Cases 6 and 5 appear in the opposite order from the other methods. Because labels are
	 * matched by value, this changes nothing.
	 */
	static String getGiftReceivedText()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Вы получаете подарок.";
			case 9:
				return "Hai ricevuto un regalo.";
			case 2:
				return "プレゼントを受け取りました。";
			case 3:
				return "선물이 도착했어요.";
			case 10:
				return "Você recebeu um presente.";
			case 4:
				return "Recibiste un regalo.";
			case 6:
				return "Tu as reçu un cadeau.";
			case 5:
				return "Du hast ein Geschenk erhalten.";
			case 7:
				return "Dostałeś prezent.";
			case 8:
				return "Вам подарунок!";
			case 11:
				return "Získal jsi dárek.";
			case 12:
				return "Pridobili ste darilo.";
			default:
				return "You got a gift.";
		}
	}

	/**
	 * Each branch returns a short greeting with its own punctuation, so callers get the final text
	 * and add nothing.
	 */
	static String getGreetingText()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Привет.";
			case 9:
				return "Ciao.";
			case 2:
				return "こんにちは。";
			case 3:
				return "안녕.";
			case 10:
				return "Olá!";
			case 4:
				return "Hola.";
			case 5:
				return "Hallo.";
			case 6:
				return "Bonjour.";
			case 7:
				return "Witaj.";
			case 8:
				return "Привіт.";
			case 11:
				return "Ahoj.";
			case 12:
				return "Pozdravljeni.";
			default:
				return "Hi.";
		}
	}

	/**
	 * Full coverage of indices 1 to 12; out-of-range indices get "Level locked".
	 */
	static String getLevelLockedText()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Уровень заблокирован";
			case 9:
				return "Livello bloccato";
			case 2:
				return "ロックされたレベル";
			case 3:
				return "레벨 잠김";
			case 10:
				return "Nível bloqueado";
			case 4:
				return "Nivel bloqueado";
			case 5:
				return "Level gesperrt";
			case 6:
				return "Niveau Vérrouillé";
			case 7:
				return "Poziom zablokowany";
			case 8:
				return "Рівень заблокований";
			case 11:
				return "Úroveň uzamčena";
			case 12:
				return "Stopnja zaklenjena";
			default:
				return "Level locked";
		}
	}

	/**
	 * Each literal names the social network itself, so changing the network means editing all
	 * thirteen strings, the default included.
	 */
	static String getFacebookLikeText()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Если вам нравится игра, поставьте лайк на Facebook, пожалуйста.";
			case 9:
				return "Se ti piace il gioco, per favore lasciaci un like su Facebook.";
			case 2:
				return "ゲームを楽しんでいるなら、 Facebookでいいね！ を付けてください。";
			case 3:
				return "이 게임이 재밌으면, 패이스북에서 좋아요를 해주세요.";
			case 10:
				return "Se você gostou do jogo, curta o no Facebook.";
			case 4:
				return "Si disfrutas el juego, compártelo en Facebook.";
			case 5:
				return "Wenn dir das Spiel gefällt, like es bitte auf Facebook.";
			case 6:
				return "Si tu aimes notre jeu, like nous sur Facebook.";
			case 7:
				return "Jeśli podoba ci się gra, polub ją na Facebooku.";
			case 8:
				return "Якщо Вам подобається гра, будь ласка поставте лайк на Facebook.";
			case 11:
				return "Pokud tě hra baví, prosím dej jí like na Facebooku.";
			case 12:
				return "Če ste uživali v igri jo prosim lajkajte na Facebook-u.";
			default:
				return "If you enjoy the game, please like it on Facebook.";
		}
	}

	/**
	 * Indices 4 and 9 have no case and return the default "No". Indices 11 and 12 share one return
	 * through fall-through.
	 */
	static String getNoLabel()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Нет";
			case 2:
				return "いいえ";
			case 3:
				return "아니요";
			case 10:
				return "Não";
			case 5:
				return "Nein";
			case 6:
				return "Non";
			case 7:
				return "Nie";
			case 8:
				return "Ні";
			// Case 11 has no statement of its own and falls through to case 12's return, so both
			// give "Ne". Adding a return under 11 would split them.
			case 11:
			case 12:
				return "Ne";
			default:
				return "No";
		}
	}

	/**
	 * Only indices 3, 4, 8 and 12 have their own text. Every other index, index 1 included,
	 * returns "OK". getOkText returns the same value.
	 */
	static String getOkLabel()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 8:
				return "Добре";
			case 4:
				return "Entendido";
			case 12:
				return "Vredu";
			case 3:
				return "오케이";
			default:
				return "OK";
		}
	}

	/**
	 * Returns the same literal for every index and never reads LocaleHelper, so the language
	 * setting does not affect it.
	 */
	static String getBravoText()
	{
		return "BRAVO!";
	}

	/**
	 * Also ignores the language index and always returns a single colon.
	 */
	static String getColonSeparator()
	{
		return ":";
	}

	/**
	 * Each literal ends with the single ellipsis character rather than three dots. Length checks
	 * on this text therefore count that ending as one character.
	 */
	static String getPleaseWaitText()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Пожалуйста, подождите…";
			case 9:
				return "Attendi…";
			case 2:
				return "お待ちください…";
			case 3:
				return "기다려 주세요…";
			case 10:
				return "Por favor, espere…";
			case 4:
				return "Espera…";
			case 5:
				return "Bitte warten…";
			case 6:
				return "Veuillez patienter…";
			case 7:
				return "Proszę czekać…";
			case 8:
				return "Зачекайте, будь ласка…";
			case 11:
				return "Prosím vyčkej…";
			case 12:
				return "Prosim počakajte…";
			default:
				return "Please wait…";
		}
	}

	/**
	 * Covers all twelve indices; the title is paired with the longer text from
	 * getPrivacyPolicyHint below.
	 */
	static String getPrivacyPolicyTitle()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Политика конфиденциальности";
			case 9:
				return "Informativa sulla Privacy";
			case 2:
				return "プライバシーポリシー";
			case 3:
				return "개인정보정책";
			case 10:
				return "Política de Privacidade";
			case 4:
				return "Política de Privacidad";
			case 5:
				return "Datenschutz-Bestimmungen";
			case 6:
				return "Politique de confidentialité";
			case 7:
				return "Polityka Prywatności";
			case 8:
				return "Політика конфіденційності";
			case 11:
				return "Zásada ochrany osobních údajů";
			case 12:
				return "Politika zasebnosti";
			default:
				return "Privacy Policy";
		}
	}

	/**
	 * Also returned by getPrivacyHintText, so both names give the same sentence for a given index.
	 */
	static String getPrivacyPolicyHint()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Вы можете ознакомиться с политикой конфиденциальности, чтобы узнать как мы собираем персональные данные и как их используем.";
			case 9:
				return "Puoi leggere l’informativa sulla privacy per sapere come raccogliamo e utilizziamo i dati personali.";
			case 2:
				return "個人データの収集および 使用方法の詳細については、 プライバシーポリシー をお読みください。";
			case 3:
				return "저희가 어떻게 개인정보를 수집하고 사용하는지 알아보려면 개인정보정책을 읽으세요.";
			case 10:
				return "Você pode ler a política de privacidade para ver como coletamos e usamos os seus dados.";
			case 4:
				return "Puedes leer nuestra política de privacidad para saber cómo recopilamos y usamos tus datos personales.";
			case 5:
				return "In den Datenschutz-Bestimmungen erfährst du, wie wir personenbezogene Daten erfassen und sie verwenden.";
			case 6:
				return "Vous pouvez lire notre politique de confidentialité pour apprendre comment nous utilisons vos données personnelles.";
			case 7:
				return "Możesz zapoznać się z polityką prywatności, aby dowiedzieć się w jaki sposób zbieramy dane osobowe i jak je wykorzystujemy.";
			case 8:
				return "Ви можете прочитати Політику конфіденційності, щоб дізнатись, як ми збираємо та використовуємо персональні дані.";
			case 11:
				return "Můžeš si přečíst zásadu ochrany osobních údajů, pokud chceš vědět, jak sbíráme osobní data a jak je používáme.";
			case 12:
				return "Preberite o politiki zasebnosti, da boste vedeli kako zberemo vaše osebne podatke in kako jih uporabimo.";
			default:
				return "You can read the privacy policy to find out how we collect personal data and how we use it.";
		}
	}

	/**
	 * Only index 1 has its own text; every other index returns the English thanks.
	 */
	static String getPurchaseThanksText()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Спасибо Вам за покупку!";
			default:
				return "Thank you for your purchase!";
		}
	}

	/**
	 * Full coverage of indices 1 to 12; out-of-range indices get the English request.
	 */
	static String getRateUsText()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Если вам нравится игра, пожалуйста поставьте оценку.";
			case 9:
				return "Se ti piace il gioco, per favore lasciaci un voto sullo store.";
			case 2:
				return "ゲームを楽しんでいるなら、 評価をしてください。";
			case 3:
				return "이 게임이 재밌으면, 평가해 주세요.";
			case 10:
				return "Se você estiver gostando do jogo, não esqueça de nos avaliar.";
			case 4:
				return "Si te gusta el juego, déjanos tus comentarios.";
			case 5:
				return "Wenn dir das Spiel gefällt, bewerte uns bitte.";
			case 6:
				return "Si tu aimes le jeu, donnes nous une note.";
			case 7:
				return "Jeśli podoba ci się gra, możesz nas ocenić.";
			case 8:
				return "Якщо Вам сподобалась гра, будь ласка поставте нам оцінку.";
			case 11:
				return "Pokud tě hra baví, prosím ohodnoť nás.";
			case 12:
				return "Če ste uživali v igri nas ocenite prosim.";
			default:
				return "If you enjoy the game, please rate us.";
		}
	}

	/**
	 * Covers all twelve indices, and only the returned wording differs between languages.
	 */
	static String getResetProgressLabel()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Сбросить прогресс";
			case 9:
				return "Resetta il tuo progresso";
			case 2:
				return "進行状況をリセット";
			case 3:
				return "진행 초기화";
			case 10:
				return "Resetar progresso";
			case 4:
				return "Reiniciar progreso";
			case 5:
				return "Fortschritt zurücksetzen";
			case 6:
				return "Réinitialiser le progrès";
			case 7:
				return "Zresetuj postęp gry";
			case 8:
				return "Скинути прогрес";
			case 11:
				return "Resetovat pokrok";
			case 12:
				return "Ponovno zaženi";
			default:
				return "Reset progress";
		}
	}

	/**
	 * Every literal is phrased as a yes/no question. The French one keeps a space before the
	 * question mark.
	 */
	static String getWatchAdPrompt()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Хотите посмотреть рекламу и получить награду?";
			case 9:
				return "Vuoi guardare una pubblicità e ricevere un premio?";
			case 2:
				return "広告を見て報酬 を受け取りませんか？";
			case 3:
				return "광고를 보고 보상을 얻겠습니까?";
			case 10:
				return "Você gostaria de assistir a um anúncio para ganhar uma recompensa?";
			case 4:
				return "¿Te gustaría mirar un anuncio y recibir una recompensa?";
			case 5:
				return "Möchtest du Werbung sehen und dafür eine Belohnung bekommen?";
			case 6:
				return "Regarder une publicité pour une récompense ?";
			case 7:
				return "Chcesz obejrzeć reklamę i dostać nagrodę?";
			case 8:
				return "Чи хотіли б Ви переглянути рекламу і отримати винагороду?";
			case 11:
				return "Chceš zhlédnout reklamu a získat odměnu?";
			case 12:
				return "Bi si želeli ogledati oglas in biti nagrajeni?";
			default:
				return "Would you like to watch an ad and get a reward?";
		}
	}

	/**
	 * The default is listed first, but cases 1 to 12 still take priority by value. Every literal
	 * ends in a colon, and the French one has a space before it.
	 */
	static String getCongratulationsText()
	{
		switch (LocaleHelper.languageIndex)
		{
			default:
				return "Congratulations! You have received:";
			case 1:
				return "Поздравляем! Вы получили:";
			case 9:
				return "Congratulazioni! Hai ricevuto:";
			case 2:
				return "おめでとう！ 受け取った賞品：";
			case 3:
				return "축하해요! 다음을 받았어요:";
			case 4:
				return "¡Felicidades! Has recibido:";
			case 5:
				return "Glückwunsch! Du hast folgendes bekommen:";
			case 6:
				return "Félicitations ! Tu as reçu :";
			case 7:
				return "Gratulacje! Otrzymałeś:";
			case 8:
				return "Вітаємо! Ви отримали:";
			case 10:
				return "Parabéns! Você ganhou:";
			case 11:
				return "Gratulace! Získal jsi:";
			case 12:
				return "Čestitke! Osvojili ste:";
		}
	}

	/**
	 * Public. Index 6 has no case, so French gets the default "Score"; all other indices from 1 to
	 * 12 have their own text.
	 */
	public static String getScoreLabel()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Счет";
			case 9:
				return "Punteggio";
			case 2:
				return "スコア";
			case 3:
				return "점수";
			case 10:
				return "Pontuação";
			case 4:
				return "Puntuación";
			case 5:
				return "Punkte";
			case 7:
				return "Wynik";
			case 8:
				return "Оцінка";
			case 11:
				return "Skóre";
			case 12:
				return "Zadetek";
			default:
				return "Score";
		}
	}

	/**
	 * Full coverage of indices 1 to 12, matching the structure of getLevelLockedText.
	 */
	static String getSeasonLockedText()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Сезон заблокирован";
			case 9:
				return "Stagione bloccata";
			case 2:
				return "ロックされた章";
			case 3:
				return "시즌 잠김";
			case 10:
				return "Temporada Bloqueada";
			case 4:
				return "Temporada bloqueada";
			case 5:
				return "Saison gesperrt";
			case 6:
				return "Saison Verrouillée";
			case 7:
				return "Sezon zablokowany";
			case 8:
				return "Сезон заблоковано";
			case 11:
				return "Sezóna uzamčena";
			case 12:
				return "Sezona zaklenjena";
			default:
				return "Season locked";
		}
	}

	/**
	 * Covers all twelve indices; index 0 or any value above 12 returns "Share with friends".
	 */
	static String getShareLabel()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Поделиться с друзьями";
			case 9:
				return "Condividi con gli amici";
			case 2:
				return "友達と共有";
			case 3:
				return "친구들과 공유";
			case 10:
				return "Compartilhe com seus amigos";
			case 4:
				return "Compartir con amigos";
			case 5:
				return "Teile mit Freunden";
			case 6:
				return "Partager avec vos amis";
			case 7:
				return "Udostępnij znajomym";
			case 8:
				return "Поділися з друзями";
			case 11:
				return "Sdílet s přáteli";
			case 12:
				return "Deli s prijatelji";
			default:
				return "Share with friends";
		}
	}

	/**
	 * Declared to return CharSequence rather than String, so callers that need a String must
	 * convert the result. Index 5 has no case and gets "Shop".
	 */
	public static CharSequence getShopLabel()
	{
		switch (LocaleHelper.languageIndex)
		{
			case 1:
				return "Магазин";
			case 2:
				return "ショップ";
			case 3:
				return "쇼핑";
			case 4:
				return "Tienda";
			case 7:
				return "Sklep";
			case 8:
				return "Крамниця";
			case 11:
				return "Obchod";
			case 6:
				return "Magasin";
			case 9:
				return "Negozio";
			case 10:
				return "Loja";
			case 12:
				return "Trgovina";
			default:
				return "Shop";
		}
	}

	// Other names the callers use.
	static String getOkText()
	{
		// Adds no logic of its own, so its result always equals getOkLabel for the current index.
		return getOkLabel();
	}

	static String getPrivacyHintText()
	{
		// Returns getPrivacyPolicyHint unchanged.
		return getPrivacyPolicyHint();
	}

	static String getYearPickerTitle()
	{
		// Returns the birth-year prompt, so the picker title and getBirthYearPrompt never differ.
		return getBirthYearPrompt();
	}

	static String getYearPickerSubtitle()
	{
		// Returns getPrivacyNotice unchanged for the current language index.
		return getPrivacyNotice();
	}
}
