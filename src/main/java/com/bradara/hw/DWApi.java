package com.bradara.hw;

import android.content.Context;
import android.graphics.Point;

import app.dictionary.ErrorRange;
import app.dictionary.ImeListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Static facade over DWIMECore. One keyboard engine is active at a time, and mCurrentMode and
 * mCurrentLang record which init ran last.
 */
public abstract class DWApi {
	/**
	 * Read once when the class loads. hwInit adds options 7 and 8 only when it is 5.
	 */
	public static final int EngineVersion = DWIMECore.getEngineVersion();
	public static int mCurrentMode = 0;
	public static int mCurrentLang = 8;

	public static Context appContext = null;

	/**
	 * The engine is always given the one shared DWIMEListener. The caller's listener is attached
	 * to that object instead of replacing it.
	 */
	static public void setListener(ImeListener listener) {
		if (DWApi.listener != null) {
			DWIMECore.setListener(DWApi.listener);
			DWApi.listener.setListener(listener);
		}
	}

	public static final DWIMEListener listener = new DWIMEListener();

	public static void deinit() {
		DWIMECore.deinit();
		DWIMECore.hwDeinit();
	}

	public static boolean apkBinding(Context context) {
		appContext = context;
		return DWIMECore.appBinding(context) == 0;
	}

	/**
	 * Each keyboard init tears down the previous engine, records mode and language, and loads the
	 * dictionary and user DB before calling init, which returns 0 on success.
	 */
	public static boolean pyInit(Context context, int keyNum) {
		DWIMECore.deinit();
		appContext = context;

		mCurrentMode = 1;
		mCurrentLang = 8;
		DataLoader.loadPinyin(context);
		DataLoader.loadUserDB(context, mCurrentLang, mCurrentMode);

		// Any keyNum other than 26 selects the 9-key layout.
		if (DWIMECore.init(8, keyNum == 26 ? 26 : 9, 1) != 0)
			return false;

		DWIMECore.setPYFuzzy(903);
		DWIMECore.setOption(7, 1);
		DWIMECore.setOption(8, 1);
		DWIMECore.setOption(19, 1);
		DWIMECore.setOption(14, 1);
		DWIMECore.setOption(16, 1);
		return true;
	}

	public static boolean zyInit(Context context) {
		DWIMECore.deinit();
		appContext = context;

		mCurrentMode = 6;
		mCurrentLang = 8;
		DataLoader.loadPinyin(context);
		DataLoader.loadUserDB(context, mCurrentLang, mCurrentMode);
		return DWIMECore.init(8, 26, 6) == 0;
	}

	public static boolean skInit(Context context) {
		DWIMECore.deinit();
		appContext = context;

		mCurrentMode = 2;
		mCurrentLang = 8;
		DataLoader.loadStroke(context);
		DataLoader.loadUserDB(context, mCurrentLang, mCurrentMode);
		return DWIMECore.init(8, 9, 2) == 0;
	}

	// CangJie init
	public static boolean cjInit(Context context) {
		DWIMECore.deinit();
		appContext = context;
		mCurrentMode = 4;
		mCurrentLang = 60;
		DataLoader.loadCangjie(context);
		DataLoader.loadUserDB(context, mCurrentLang, mCurrentMode);
		if (DWIMECore.init(60, 26, 4) != 0)
			return false;
		// Two keys are fed right after init with a last argument of 1, whereas keyInput passes 0.
		DWIMECore.processKey(154, 0, 1);
		DWIMECore.processKey(150, 0, 1);

		return true;
	}

	public static boolean wbInit(Context context) {
		DWIMECore.deinit();
		appContext = context;
		mCurrentMode = 3;
		mCurrentLang = 8;
		DataLoader.loadWubi(context);
		DataLoader.loadUserDB(context, mCurrentLang, mCurrentMode);
		if (DWIMECore.init(8, 26, 3) != 0)
			return false;
		DWIMECore.processKey(154, 0, 1);
		DWIMECore.processKey(150, 0, 1);

		DWIMECore.setOption(9, 1);
		DWIMECore.setOption(10, 1);
		DWIMECore.setOption(11, 1);
		return true;
	}

	// Latin keyboard init
	public static boolean latinInit(Context context, int language) {
		DWIMECore.deinit();
		appContext = context;
		mCurrentMode = 11;
		mCurrentLang = language;
		DataLoader.loadLatin(context, mCurrentLang);
		DataLoader.loadUserDB(context, mCurrentLang, mCurrentMode);
		if (DWIMECore.init(language, 26, 11) != 0) {
			DWIMECore.getLastError();
			return false;
		}
		// Options 22 and 26 are on only for language 13 and are set off explicitly for every other
		// language.
		if (language == 13) {
			DWIMECore.setOption(22, 1);
			DWIMECore.setOption(26, 1);
		} else {
			DWIMECore.setOption(22, 0);
			DWIMECore.setOption(26, 0);
		}
		return true;
	}


	public static void clearData() {
		DataLoader.claer();
	}

	public static boolean hwInit(Context context, int language, int mode) {
		// Only the handwriting side is torn down here, so an active keyboard engine and
		// mCurrentMode stay as they were.
		DWIMECore.hwDeinit();
		appContext = context;
		DataLoader.loadHandwrite(context);
		if (DWIMECore.hwInit(0) != 0)
			return false;
		// low 16 bits: first argument, high 16 bits: second argument
		DWIMECore.hwSetOption(12, (language & 0xFFFF) | ((mode << 16) & 0xFFFF0000));
		DWIMECore.hwSetOption(0, 10);
		DWIMECore.hwSetOption(6, 1);
		DWIMECore.hwSetOption(1, 1);
		DWIMECore.hwSetOption(3, 1);
		DWIMECore.hwSetOption(2, 1);
		if (EngineVersion == 5) {
			DWIMECore.hwSetOption(8, 1);
			DWIMECore.hwSetOption(7, 1);

		}
		return true;
	}

	public static int hwRecognize(short[] data) {
		return DWIMECore.hwRecognize(data);
	}


	static public boolean importCustomPhr() {
		char input[] = "多文输入法".toCharArray();
		char result[] = "dwime".toCharArray();
		int flag = DWIMECore.userDBItemExisted(0x737563, input, result);
		// The phrase pair is added only when userDBItemExisted returns 0. Any other result is
		// taken as already present and reported as success.
		if (flag == 0) {
			return DWIMECore.userDBAdd(0x737563, input, result) == 0;
		} else {
			return true;
		}
	}

	static public boolean importContacts() {
		String names = "赵一,钱二,孙三"; //多个项目用','分开
		String div = ",";
		int flag = DWIMECore.userDBImportContacts(names.toCharArray(), div.toCharArray());
		// Only a return of exactly 3 counts as success.
		return flag == 3;
	}

	static public void reset() {
		DWIMECore.reset();
	}

	static public boolean keyInput(int keyCode) {
		return DWIMECore.processKey(keyCode, 0, 0) == 0;
	}

	/**
	 * Feeds one key to the engine; text the key commits (for example the first candidate on
	 * space) goes to commit, which is not called when nothing is committed.
	 */
	static public void sendKey(int keyCode, Function1<String, Unit> commit) {
		keyInput(keyCode);
		String text = getCommitString();
		if (text != null) {
			commit.invoke(text);
		}
	}

	/**
	 * Reads the engine state for the keyboard: cand gets the candidate strings (an empty list when
	 * there are none), first the composing string (empty without key input), and right is told
	 * that the syllable list may have changed.
	 */
	static public void updateCand(Function1<List<String>, Unit> cand, Function1<String, Unit> first,
								  Function0<Unit> right) {
		ArrayList<String> list = new ArrayList<String>();
		int count = getCandCount();
		for (int i = 0; i < count; i++) {
			list.add(getCandString(i));
		}
		cand.invoke(list);
		first.invoke(getComposingString(mCurrentMode));
		right.invoke();
	}

	static public boolean allowCommit() {
		return DWIMECore.isCanCommit() != 0;
	}

	static public void saveUserDB() {
		// Saves only while the engine still runs the language and mode this class last set, so the
		// data goes under the key it was loaded with.
		if (DWIMECore.getLanguage() == mCurrentLang && DWIMECore.getInputMode() == mCurrentMode)
			DataLoader.saveUserDB(appContext, mCurrentLang, mCurrentMode);
	}

	public static void saveUserDBKazakhAB() {
		if (DWIMECore.getLanguage() == mCurrentLang && DWIMECore.getInputMode() == mCurrentMode)
			DataLoader.saveKazakhABUserDB(appContext);
	}

	public static void clearUserDB() {
		DWIMECore.getInputMode();
		// Does nothing until apkBinding or an init has stored a context.
		if (appContext == null) {
			return;
		}
		DataLoader.clearUserDB(appContext);
	}

	static public String getComposingString(int keyboardType) {
		char[] tmp = DWIMECore.getCompString();
		if (tmp == null) {
			return null;
		}
		// Pinyin shows the engine's formatted pinyin and falls back to the raw string when that is
		// null.
		if (mCurrentMode == 1) {
			char[] _tmp = DWIMECore.getFormatPinyin(keyboardType);
			if (_tmp != null)
				return String.valueOf(_tmp, 0, _tmp.length);
		} else if (mCurrentMode == 2) {
			// Each stroke digit is shown as a CJK character. The replace order doesn't matter
			// because no replacement yields a digit.
			return String.valueOf(tmp, 0, tmp.length)
					.replace("1", "\u4E00")
					.replace("2", "\u4E28")
					.replace("3", "\u4E3F")
					.replace("4", "\u4E36")
					.replace("5", "\u4E5B");
		} else if (DWIMECore.getInputMode() == 4) {
			// This branch tests the engine's live mode, not mCurrentMode. Each letter is shown as
			// a CJK character, and since none of them yields a Latin letter, the replace order has
			// no effect.
			return String.valueOf(tmp, 0, tmp.length)
					.replace("q", "\u624B")
					.replace("w", "\u7530")
					.replace("e", "\u6C34")
					.replace("r", "\u53E3")
					.replace("t", "\u5EFF")
					.replace("y", "\u535C")
					.replace("u", "\u5C71")
					.replace("i", "\u6208")
					.replace("o", "\u4EBA")
					.replace("p", "\u5FC3")
					.replace("a", "\u65E5")
					.replace("s", "\u5C38")
					.replace("d", "\u6728")
					.replace("f", "\u706B")
					.replace("g", "\u571F")
					.replace("h", "\u7AF9")
					.replace("j", "\u5341")
					.replace("k", "\u5927")
					.replace("l", "\u4E2D")
					.replace("x", "\u96E3")
					.replace("c", "\u91D1")
					.replace("v", "\u5973")
					.replace("b", "\u6708")
					.replace("n", "\u5F13")
					.replace("m", "\u4E00");
		}
		return String.valueOf(tmp, 0, tmp.length);
	}

	static public String getCommitString() {
		// Returns null while nothing can be committed. Surrounding whitespace is trimmed.
		if (allowCommit()) {
			char[] tmp = DWIMECore.getCommitString();
			return String.valueOf(tmp, 0, tmp.length).trim();
		}

		return null;
	}

	static public int getCandCount() {
		return DWIMECore.getCandCount();
	}

	static public void selectCand(int index) {
		// Only the upper bound is checked. A selection marks user data as changed for the next
		// save.
		if (index < getCandCount()) {
			DWIMECore.setCandSelect(index);
			DataLoader.setUserDataChanged();
		}
	}

	static public String getCandString(int index) {
		char[] tmp = DWIMECore.getCandString(index);
		return tmp != null ? String.valueOf(tmp, 0, tmp.length) : null;
	}

	static public int getCandType(int index) {
		return DWIMECore.getCandAttr(index, 1701869940);
	}

	static public ArrayList<ErrorRange> getCompCorrectInfo(int index) {
		ArrayList<ErrorRange> result = new ArrayList<ErrorRange>();
		// Correction info is read only in mode 1. Other modes get an empty list, never null.
		if (mCurrentMode == 1) {
			int count = DWIMECore.getCompCorrectCount(index);
			for (int i = 0; i < count; i++) {
				// bits 0-7: begin, bits 8-15: length, bits 16-23: type
				int value = DWIMECore.getCompCorrectInfo(index, i);
				ErrorRange range = new ErrorRange();
				range.begin = value & 0xff;
				// Example: value 0x020305 gives begin 5 and type 2, and end is (5 + 0x0203) & 0xff
				// = 8. The mask drops the type bits and wraps ends past 255.
				range.end = (range.begin + (value >> 8)) & 0xff;
				range.type = (value >> 16) & 0xff;
				result.add(range);
			}
		}
		return result;
	}

	public static String getInputString() {
		char[] input = DWIMECore.getInputString();
		return input != null ? String.valueOf(input, 0, input.length) : null;
	}

	public static boolean hasKeyInput() {
		char[] input = DWIMECore.getInputString();
		return input != null && input.length > 0;
	}

	public static boolean IsAssociate() {
		// True only when candidates are listed while there is no typed input.
		if (DWIMECore.getCandCount() > 0) {
			char[] input = DWIMECore.getInputString();
			if (input == null || input.length == 0)
				return true;
		}
		return false;
	}

	public static int getSyllableNum() {
		return DWIMECore.getSyllableCount();
	}

	public static void selectSyllable(int row) {
		if (row < getSyllableNum()) {
			DWIMECore.setSyllableSelect(row);
		}
	}

	public static String getSyllableString(int row) {
		char[] syllable = DWIMECore.getSyllableString(row);
		return syllable != null ? String.valueOf(syllable, 0, syllable.length) : null;
	}

	public static Point getSyllableSelected() {
		Point range = new Point();
		int value = DWIMECore.getSyllableSelectedInfo();
		range.x = value & 0xFFFF;
		// Example: 0x00030001 gives x = 1 and y = 3. The mask removes any sign extension from >>.
		range.y = (value >> 16) & 0xFFFF;
		return range;
	}
}
