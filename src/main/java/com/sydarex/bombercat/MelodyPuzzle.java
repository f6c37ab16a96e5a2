/*
 * Turns key presses into note values 0 to 9, named A through F#, and holds them in recentNotes
 * until a G# key evaluates the buffer. A few fixed melodies show or rebuild the out code, or set
 * the flavor. Any other melody must end in a checksum note. Such a melody is queued in
 * recentMelodies, unless it begins with the five-note solution derived from the stored out code.
 * That confirmation melody applies every queued melody's effect to ProfileManager. parseSolution
 * must run whenever the stored out code changes so that solution matches it; buildOutCode calls it
 * itself.
 */
package com.sydarex.bombercat;

import java.util.ArrayList;
import java.util.Locale;

import util.RandomUtil;

/**
 * Records the notes played on the keys and applies the effects of entered melodies.
 * Special melodies:
 * ECDF#C#D#AFBA# shows a new out code
 * FABA#D#CF#EC#D shows the stored out code
 * DBAC#FD#EA#CF# sets the flavor
 */

public class MelodyPuzzle {
    /**
     * Index i holds the name of note value i, and each note value also counts as the decimal digit
     * i in codes, so 0 is A and 9 is F#.
     */
    final static String[] noteNames = {"A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#"};
    private static String solution = "";     // Notes derived from the out code, to check against
    // Melody prefixes that trigger an effect
    static String[] knownPrefixes = {
            "C#ED#BA",
            "ADDBD",
            "ADDFC",
            "ADDEA#",
            "ADDCC",
            "",
            "DBDDA",
            "CFDDA",
            "A#EDDA",
            "CCDDA",
            "DECAD",
    };

    // Recent button presses
    static ArrayList<Integer> recentNotes = new ArrayList<Integer>();

    //List of melodies
    static ArrayList<ArrayList<Integer>> recentMelodies = new ArrayList<ArrayList<Integer>>();

    /**
     * When the buffer already holds 31 notes, the next note clears it first, so the buffer never
     * exceeds 31 notes and a longer melody starts over.
     */
    private static void recordNote(int note) {
        // Check that buffer of notes has not overflowed
        if (recentNotes.size() > 30) {
            recentNotes.clear();
        }
        recentNotes.add(note);
    }

    /**
     * Maps each note value to its name through noteNames, so every value must lie in 0 to 9; for
     * example, [5, 0, 3] gives "DAC".
     */
    private static String notesToString(ArrayList<Integer> melody) {
        StringBuilder t = new StringBuilder();
        for (int it : melody) {
            t.append(noteNames[it]);
        }
        return t.toString();
    }

    /**
     * The code has 21 digits: two random digits, then the path count (3 digits), unlocked level
     * (4), flight count (3), coins (5) and bomb count (3), each clamped to fit its width, then one
     * checksum digit.
     */
    private static String buildOutCode() {
        StringBuilder builder = new StringBuilder();
        // Random key 2
        builder.append(RandomUtil.randomInRange(0, 9));
        builder.append(RandomUtil.randomInRange(0, 9));
        int pathCount = Math.min(Math.max(ProfileManager.getInstance().getPathCount(), 0), 999);
        builder.append(String.format(Locale.US, "%03d", pathCount));
        int levelNum = Math.min(ProfileManager.getInstance().getUnlockedLevel(), 9999);
        builder.append(String.format(Locale.US, "%04d", levelNum));
        int flightCount = Math.min(Math.max(ProfileManager.getInstance().getFlightCount(), 0), 999);
        builder.append(String.format(Locale.US, "%03d", flightCount));
        int coinCount = Math.min(Math.max(ProfileManager.getInstance().getCoins(), 0), 99999);
        builder.append(String.format(Locale.US, "%05d", coinCount));
        int bombCount = Math.min(Math.max(ProfileManager.getInstance().getBombCount(), 0), 999);
        builder.append(String.format(Locale.US, "%03d", bombCount));
        int checksum = 0;
        try {
            for (int i = 0; i < builder.length(); i++) {
                // The checksum is the sum of the 20 digits before it, modulo 10; digits that sum
                // to 87 append a 7.
                checksum = (Integer.parseInt(builder.substring(i, i + 1)) + checksum) % 10;
            }
        } catch (Exception e) {
        }
        builder.append(checksum);
        String outCode = builder.toString();
        // The code must be saved before parseSolution runs, because parseSolution reads the code
        // back from ProfileManager and does not take it as an argument.
        ProfileManager.getInstance().saveOutCode(outCode);
        parseSolution();
        return outCode;
    }

    /**
     * Derives five note values from the stored out code: the digit sums modulo 10 of its first,
     * middle and last thirds, then of its even and of its odd positions.
     */
    static void parseSolution() {
        // Extract option keys from an outcode
        String key = ProfileManager.getInstance().getOutCode();
        // With no stored out code, solution keeps whatever value it had before.
        if (key.equals("")) {
            return;
        }
        int keyLen = key.length();
        int[] digits = new int[keyLen];
        try {
            for (int it = 0; it < keyLen; it++) {
                digits[it] = Integer.parseInt(key.substring(it, it + 1));
            }
        } catch (Exception e) {
            // digits after a non-digit stay 0
        }
        int mod1 = 0;
        int mod2 = 0;
        int mod3 = 0;
        int odd1 = 0;
        int odd2 = 0;
        for (int it = 0; it < keyLen; it++) {
            // Sums and Ranges
            if (it < keyLen / 3) {
                mod1 = (mod1 + digits[it]) % 10;
            } else if (keyLen / 3 <= it && it < keyLen * 2 / 3) {
                mod2 = (mod2 + digits[it]) % 10;
            } else {
                mod3 = (mod3 + digits[it]) % 10;
            }
            if (it % 2 == 0) {
                odd1 = (odd1 + digits[it]) % 10;
            } else {
                odd2 = (odd2 + digits[it]) % 10;
            }
        }
        ArrayList<Integer> hack = new ArrayList<Integer>();
        hack.add(mod1);
        hack.add(mod2);
        hack.add(mod3);
        hack.add(odd1);
        hack.add(odd2);
        // For example, the values 3, 0, 9, 2, 5 give the solution "CAF#BD".
        solution = notesToString(hack);
    }

    /**
     * Runs when a confirmation melody arrives. The confirmation's value digits must equal the
     * total note count of all queued melodies; two queued melodies of 8 and 9 notes need a
     * confirmation whose value reads 17. On a match, every queued effect is applied, success is
     * shown and played, and a new out code is stored. The queue is cleared either way.
     */
    private static void checkMelodies() {
        // Check sum non-consecutive melodies
        int checksumShould = parseEffectValue(recentNotes);
        int checksumIs = 0;
        for (ArrayList<Integer> subList : recentMelodies) {
            checksumIs += subList.size();
        }
        if (checksumIs == checksumShould) {
            for (ArrayList<Integer> subList : recentMelodies) {
                applyEffect(subList);
            }
            StageScreen.titleLabel.setText(LocalizedStrings.getBravoText());
            SoundManager.playSound(GameContext.getInstance().soundSuccess);
            LevelSelectScreen2.refreshLevelLabels();
            // buildOutCode also recomputes solution, so the next confirmation must be derived from
            // this new code.
            buildOutCode();     // Store updated code
        }
        recentMelodies.clear();
    }

    /**
     * Runs on the G# key, before playNote clears the buffer. Buffers of 0 or 1 note return early,
     * which also keeps checksumMatches from reading the last element of an empty list.
     */
    private static void evaluateNotes() {
        if (recentNotes.size() <= 1) {
            return;
        }
        String melody = notesToString(recentNotes);
        // The first of these melodies shows the stored code, or builds one if none is stored; the
        // second always builds and shows a new code.
        if (melody.equals("FABA#D#CF#EC#D") || melody.equals("ECDF#C#D#AFBA#")) {
            showCode(melody.equals("ECDF#C#D#AFBA#"));
            return;
        } else if (melody.equals("DBAC#FD#EA#CF#")) {
            ProfileManager.getInstance().saveFlavor(3333);
            StageScreen.titleLabel.setText(LocalizedStrings.getBravoText());
            return;
        }
        if (!checksumMatches(recentNotes)) {
            return;     // checksum does not match
        }
        if (!startsWithKnownPrefix(melody)) {
            return;     // prefix does not match any known
        }
        // A melody that begins with the five-note solution is the confirmation; any other melody
        // that gets this far is queued. While solution is still empty, every melody that reaches
        // this check counts as a confirmation.
        if (melody.startsWith(solution)) {
            checkMelodies();
        } else {
            // The queue holds at most 10 melodies, and the oldest is dropped first.
            if (recentMelodies.size() >= 10) {
                recentMelodies.remove(0);        // keep List from overflowing
            }
            // The notes are copied because playNote clears recentNotes right after this
            // evaluation.
            recentMelodies.add(new ArrayList<Integer>(recentNotes));
        }
    }

    /**
     * Each known prefix is five notes long. Prefixes starting with ADD add the amount, and those
     * ending in DDA subtract it. C#ED#BA sets the unlocked level to the amount, and DECAD stores a
     * fixed premium count. An amount of 0, or one that fails to parse, changes nothing.
     */
    private static void applyEffect(ArrayList<Integer> notes) {
        String melody = notesToString(notes);
        int value = parseEffectValue(notes);
        if (value == 0) {
            return;
        }
        // Actual Effect
        if (melody.startsWith("ADDCC")) {
            ProfileManager.getInstance().addCoins(value);
        } else if (melody.startsWith("ADDBD")) {
            ProfileManager.getInstance().addPathCount(value);
        } else if (melody.startsWith("ADDFC")) {
            ProfileManager.getInstance().addFlightCount(value);
        } else if (melody.startsWith("ADDEA#")) {
            ProfileManager.getInstance().addBombCount(value);
        } else if (melody.startsWith("C#ED#BA")) {
            ProfileManager.getInstance().setUnlockedLevel(value);
        }
        else if (melody.startsWith("CCDDA")) {
            ProfileManager.getInstance().addCoins(-value);      // Minus
        } else if (melody.startsWith("DBDDA")) {
            ProfileManager.getInstance().addPathCount(-value);
        } else if (melody.startsWith("CFDDA")) {
            ProfileManager.getInstance().addFlightCount(-value);
        } else if (melody.startsWith("A#EDDA")) {
            ProfileManager.getInstance().addBombCount(-value);
        }
        else if (melody.startsWith("DECAD")) {
            ProfileManager.getInstance().setPremiumCount(3333);
        }
    }

    /**
     * Joins the note values after the first five, leaving out the final checksum note, as decimal
     * digits. For example, A D D C C, then D A, then the checksum gives "50", which is 50. With
     * fewer than 7 notes the string stays empty and the result is 0; a number too large for an int
     * also gives 0.
     */
    private static int parseEffectValue(ArrayList<Integer> notes) {
        String earned = "";
        for (int i = 5; i < notes.size() - 1; i++) {        // skip First 5, last checksum
            earned = earned + notes.get(i);
        }
        int value = 0;
        try {
            value = Integer.parseInt(earned);
        } catch (Exception ignored) {
        }
        return value;
    }

    /**
     * The last note must equal the sum of all earlier note values modulo 10. For the values 0, 5,
     * 5, 3, 3, 5, 0 the sum is 21, so the final note must be A# (1). The list must hold at least
     * one note.
     */
    private static boolean checksumMatches(ArrayList<Integer> notes) {
        int accum = 0;
        for (int i = 0; i < notes.size() - 1; i++) {
            accum = (accum + notes.get(i)) % 10;
        }
        return accum == notes.get(notes.size() - 1);
    }

    private static boolean startsWithKnownPrefix(String melody) {
        for (String prefix : knownPrefixes) {
            if (melody.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    // Plays the note of a pressed key and records it
    static void playNote(String key) {
        int code = 0;
        try {
            code = Integer.parseInt(key);
        } catch (Exception ignored) {

        }
        // Several key codes share each note, and codes outside 0 to 27 do nothing. G# (keys 9 and
        // 10) evaluates the buffer and then clears it, G (keys 22 and 23) only clears it, and
        // neither note is recorded. A key that fails to parse counts as 0 and plays C.
        switch (code) {
            case 0:
            case 14:
            case 15:
                recordNote(3);
                StageScreen.messageLabel.setText("C");
                SoundManager.playSound(GameContext.getInstance().soundC);
                break;
            case 1:
            case 2:
                recordNote(4);
                StageScreen.messageLabel.setText("C#");
                SoundManager.playSound(GameContext.getInstance().soundCSharp);
                break;
            case 24:
            case 25:
                recordNote(0);
                StageScreen.messageLabel.setText("A");
                SoundManager.playSound(GameContext.getInstance().soundA);
                break;
            case 11:
            case 12:
                recordNote(1);
                StageScreen.messageLabel.setText("A#");
                SoundManager.playSound(GameContext.getInstance().soundASharp);
                break;
            case 13:
            case 26:
            case 27:
                recordNote(2);
                StageScreen.messageLabel.setText("B");
                SoundManager.playSound(GameContext.getInstance().soundB);
                break;
            case 9:
            case 10:
                // Evaluation has to come before clearNotes because it reads recentNotes.
                evaluateNotes();
                clearNotes();
                StageScreen.messageLabel.setText("G#");
                SoundManager.playSound(GameContext.getInstance().soundGSharp);
                break;
            case 22:
            case 23:
                clearNotes();
                StageScreen.messageLabel.setText("G");
                SoundManager.playSound(GameContext.getInstance().soundG);
                break;
            case 20:
            case 21:
                recordNote(8);
                StageScreen.messageLabel.setText("F");
                SoundManager.playSound(GameContext.getInstance().soundF);
                break;
            case 6:
                recordNote(8);
                StageScreen.messageLabel.setText("F");
                SoundManager.playSound(GameContext.getInstance().soundF);
                break;
            case 7:
            case 8:
                recordNote(9);
                StageScreen.messageLabel.setText("F#");
                SoundManager.playSound(GameContext.getInstance().soundFSharp);
                break;
            case 16:
            case 17:
                recordNote(5);
                StageScreen.messageLabel.setText("D");
                SoundManager.playSound(GameContext.getInstance().soundD);
                break;
            case 3:
            case 4:
                recordNote(6);
                StageScreen.messageLabel.setText("D#");
                SoundManager.playSound(GameContext.getInstance().soundDSharp);
                break;
            case 18:
            case 19:
            case 5:
                recordNote(7);
                StageScreen.messageLabel.setText("E");
                SoundManager.playSound(GameContext.getInstance().soundE);
                break;
            default:
                break;
        }
    }


    /**
     * When keepType is true a new code is always built and shown; otherwise the stored code is
     * shown, or a new one is built if none is stored.
     */
    private static void showCode(boolean keepType) {
        String key = ProfileManager.getInstance().getOutCode();
        if (key.equals("") || keepType) {
            key = buildOutCode();
        }
        StringBuilder builder = new StringBuilder(key);        // Insert spaces
        // Spaces are inserted from the highest index down, so the earlier positions do not shift;
        // a 21-digit code shows as seven groups of three.
        builder.insert(18, " ");
        builder.insert(15, " ");
        builder.insert(12, " ");
        builder.insert(9, " ");
        builder.insert(6, " ");
        builder.insert(3, " ");
        StageScreen.titleLabel.setText(builder.toString());
        StageScreen.titleLabel.setTextScale(ScreenUtils.getBaseTextScale());
    }

    private static void clearNotes() {
        recentNotes.clear();
    }

}
