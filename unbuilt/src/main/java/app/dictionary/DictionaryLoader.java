/*
 * Maps the engine version, input type and language to asset and user-data file names, and feeds
 * their bytes into numbered slots of DWIMECore. engineVersion is read once and picks the branch in
 * every loader, so the same asset can sit in a different slot on each version. loadAssetData keeps
 * a static slot-to-file map so that repeated loader calls skip files the engine still holds, and
 * claer empties that map together with the engine data. User dictionaries are read from the app
 * data directory by loadUserDB and written back by the save methods only after setUserDataChanged
 * has marked them dirty.
 */
package app.dictionary;

import android.content.Context;
import android.content.res.AssetManager;

import com.bradara.hw.DWIMECore;
import com.bradara.hw.FileUtils;
import com.bradara.hw.ResourceUtils;

import java.io.File;
import java.util.HashMap;

public abstract class DictionaryLoader {
	/**
	 * Read once at class initialization; for any value other than 1, 3 or 5 the loaders and
	 * save-name lookups below do nothing or return null.
	 */
	public static final int engineVersion = DWIMECore.getEngineVersion();

	/**
	 * Maps an engine slot number (boxed Integer key) to the asset name last added successfully
	 * there; created lazily by loadAssetData.
	 */
	public static HashMap loadedAssets = null;

	// Engine versions: 1 = practical, 3 = professional, 5 = enterprise
	public static String getUserDataName(int language, int type) {
		// For version 1 the name depends only on type, for example type 11 with language 20 gives
		// "userLt_20_V1.data"; version 3 ignores both arguments; version 5 gives languages 8 and
		// 13 one shared file whatever the type. Any unmatched combination reaches null, which
		// loadUserDB treats as no file and saveUserDB as failure.
		if (engineVersion == 1) {
			if (type == 1) {
				return "userPY_V1.data";
			} else if (type == 2) {
				return "userSK_V1.data";
			} else if (type == 3) {
				return "userWB_V1.data";
			} else if (type == 4) {
				return "userCJ_V1.data";
			} else if (type == 5) {
				return "userSC_V1.data";
			} else if (type == 6) {
				return "userZY_V1.data";
			} else if (type == 11) {
				return "userLt_" + language + "_V1.data";
			}
		} else if (engineVersion == 3) {
			return "userDB_V3.data";
		} else if (engineVersion == 5) {
			if (language == 8
					|| language == 13) {
				return "userDB_V5.data";
			} else if (type == 11) {
				return "userLt_" + language + "_V5.data";
			}
		}

		return null;
	}

	// Loads an asset file into the given engine slot unless it is already loaded there
	public static void loadAssetData(Context context, int type, String fname) {
		if (loadedAssets == null)
			loadedAssets = new HashMap();

		// A skip needs the same file recorded for this slot and the engine still reporting data
		// there, so a slot the engine no longer holds is read again even though the map still
		// names the file.
		if (loadedAssets.containsKey(type)
				&& ((String) loadedAssets.get(type)).equals(fname)
				&& DWIMECore.dataExist(type) != 0)
			return;

		AssetManager am = context.getAssets();
		// If the asset can't be read, nothing is added and the map is left alone, so the next call
		// retries.
		byte[] result = ResourceUtils.readAssetData(am, fname);
		if (result != null) {
			int add = DWIMECore.dataAdd(type, result);
			// Only a zero return from dataAdd counts as success; any other value leaves the map
			// unchanged, so the slot is not treated as loaded.
			if (add == 0) {
				loadedAssets.put(type, fname);
				DWIMECore.dataExist(type);
			}
		}
	}

	/**
	 * Empties the slot map along with the engine data, so the next loader call reads every asset
	 * again.
	 */
	public static void claer() {
		if (loadedAssets != null)
			loadedAssets.clear();

		DWIMECore.dataClear();
	}

	public static void clearUserDB(Context context) {
		// Files are addressed directly under /data/data/<package>/, the same directory loadUserDB
		// and the save methods use.
		String tmp = "/data/data/" + context.getApplicationInfo().packageName
				+ "/";
		File directory = new File(tmp);

		// 获取目录下的所有文件
		File[] files = directory.listFiles();

		// listFiles returns null when the directory can't be listed, and then nothing is deleted.
		if (files != null) {
			for (File file : files) {
				// 获取文件名
				String fileName = file.getName();

				// This matches every name getUserDataName can build, but not the "kazakhAB_V…"
				// file written by saveKazakhABUserDB.
				if (fileName.startsWith("user") && fileName.endsWith(".data")) {
					// 删除文件
					boolean deleted = file.delete();

					// 输出删除结果
					if (deleted) {
						System.out.println("文件删除成功: " + file.getAbsolutePath());
					} else {
						System.out.println("文件删除失败: " + file.getAbsolutePath());
					}
				}
			}
		}
	}

	public static String getLatinData(Context context, int language) {
		// Language numbers with no case, such as 8, 28, 29, 46 and 60, fall through to this empty
		// string, which loadLatin takes as nothing to load.
		String lname = "";
		switch (language) {
			case 1:
				return "foreign_afrikaans";
			case 2:
				return "foreign_albanian";
			case 3:
				return "arabic";
			case 4:
				return "foreign_basque";
			case 5:
				return "foreign_belarusian";
			case 6:
				return "foreign_bulgarian";
			case 7:
				return "foreign_catalan";
			case 9:
				return "foreign_croatian";
			case 10:
				return "foreign_czech";
			case 11:
				return "foreign_danish";
			case 12:
				return "foreign_dutch";
			case 13:
				return "en";
			case 14:
				return "foreign_estonian";
			case 15:
				return "foreign_faeroese";
			case 16:
				return "foreign_farsi";
			case 17:
				return "foreign_finnish";
			case 18:
				return "foreign_french";
			case 19:
				return "foreign_gaelic";
			case 20:
				return "foreign_german";
			case 21:
				return "foreign_greek";
			case 22:
				return "foreign_hebrew";
			case 23:
				return "foreign_hindi";
			case 24:
				return "foreign_hungarian";
			case 25:
				return "foreign_icelandic";
			case 26:
				return "foreign_indonesian";
			case 27:
				return "foreign_italian";
			case 30:
				return "foreign_latvian";
			case 31:
				return "foreign_lithuanian";
			case 32:
				return "foreign_macedonian";
			case 33:
				return "foreign_malaysian";
			case 34:
				return "foreign_maltese";
			case 35:
				return "foreign_norwegian";
			case 36:
				return "foreign_polish";
			case 37:
				return "pt";
			case 38:
				return "foreign_romanian";
			case 39:
				return "foreign_russian";
			case 40:
				return "foreign_serbian";
			case 41:
				return "foreign_slovak";
			case 42:
				return "foreign_slovenian";
			case 43:
				return "foreign_sorbian";
			case 44:
				return "foreign_spanish";
			case 45:
				return "foreign_kazakh";
			case 47:
				return "foreign_thai";
			case 48:
				return "foreign_tsonga";
			case 49:
				return "foreign_tswana";
			case 50:
				return "foreign_turkish";
			case 51:
				return "foreign_ukrainian";
			case 52:
				return "foreign_urdu";
			case 53:
				return "foreign_vietnamese";
			case 54:
				return "foreign_xhosa";
			case 55:
				return "foreign_yiddish";
			case 56:
				return "foreign_zulu";
			case 57:
				return "uyghur";
			case 58:
				return "tibetan";
			case 59:
				return "foreign_swahili";
			case 61:
				return "foreign_hausa";
			case 62:
				return "foreign_filipino";
			case 63:
				return "foreign_pashto";
			case 64:
				return "foreign_lao";
			case 65:
				return "foreign_cambodian";
			case 66:
				return "foreign_myanmar";
			case 67:
				return "foreign_telugu";
			case 68:
				return "foreign_bengali";
			case 69:
				return "foreign_marathi";
			case 70:
				return "foreign_kannada";
			case 71:
				return "foreign_malayalam";
			case 72:
				return "foreign_tamil";
			case 73:
				return "foreign_punjabi";
			case 74:
				return "foreign_gujarati";
			case 75:
				return "foreign_oriya";
			case 76:
				return "foreign_assamese";
			case 77:
				return "foreign_amharic";
			case 78:
				return "foreign_azerbaijani";
			case 79:
				return "foreign_bosnian";
			case 80:
				return "foreign_galician";
			case 81:
				return "foreign_georgian";
			case 82:
				return "foreign_javanese";
			case 83:
				return "foreign_maori";
			case 84:
				return "foreign_nepali";
			case 85:
				return "foreign_sinhala";
			case 86:
				return "foreign_mongolian";
			case 87:
				return "foreign_uzbek";
			case 88:
				return "foreign_uzbek_cy";
			case 89:
				return "foreign_kazakh_ab";
			case 90:
				return "foreign_kirgiz_cy";
			case 91:
				return "foreign_kirgiz_ab";
		}

		return lname;
	}

	/**
	 * The slot depends on the version (3, 4, 4). Because the cache is keyed by slot, alternating
	 * with loadPinyin, which puts cell_1.data in slot 31, makes slot 31 be re-added on every
	 * switch.
	 */
	public static void loadKorean(Context context) {
		if (engineVersion == 1) {
			loadAssetData(context, 3, "practical/ko.data");

		} else if (engineVersion == 3) {
			loadAssetData(context, 4, "professional/ko.data");
		} else if (engineVersion == 5) {
			loadAssetData(context, 4, "enterprise/ko.data");
			loadAssetData(context, 31, "enterprise/cell_bq.data");
		}
	}

	/**
	 * Follows the loadKorean layout, except that version 5 uses slot 5 for the Japanese file.
	 */
	public static void loadJapanese(Context context) {
		if (engineVersion == 1) {
			loadAssetData(context, 3, "practical/jp_romaji.data");

		} else if (engineVersion == 3) {
			loadAssetData(context, 4, "professional/jp_romaji.data");
		} else if (engineVersion == 5) {
			loadAssetData(context, 5, "enterprise/jp_romaji.data");
			loadAssetData(context, 31, "enterprise/cell_bq.data");
		}
	}

	/**
	 * Example: language 20 on version 5 reads "enterprise/foreign_german.data" into slot 6 and
	 * cell_bq.data into slot 31; language 8 returns before touching the engine.
	 */
	public static void loadLatin(Context context, int language) {
		String latinFile = getLatinData(context, language);
		if (latinFile == null || latinFile.isEmpty())
			return;

		if (engineVersion == 1) {
			loadAssetData(context, 4, "practical/" + latinFile + ".data");

		} else if (engineVersion == 3) {
			loadAssetData(context, 7, "professional/" + latinFile + ".data");
		} else if (engineVersion == 5) {
			loadAssetData(context, 6, "enterprise/" + latinFile + ".data");
			loadAssetData(context, 31, "enterprise/cell_bq.data");
		}
	}

	/**
	 * Every version puts its hw.data file into slot 0.
	 */
	public static void loadHandwrite(Context context) {
		if (engineVersion == 1) {
			loadAssetData(context, 0, "practical/hw.data");

		}
		if (engineVersion == 3) {
			loadAssetData(context, 0, "professional/hw.data");
		}
		if (engineVersion == 5) {
			if (DWIMECore.getNetVersion() == 5)
				loadAssetData(context, 0, "enterprise/hw.data");
			else
				loadAssetData(context, 0, "enterprise/hw.data");
		}
	}

	/**
	 * On version 3, as.data goes into slot 6 just as in the pinyin, stroke, cangjie and wubi
	 * loaders, so switching among them skips re-reading it while the engine still reports that
	 * slot.
	 */
	public static void loadSucheng(Context context) {
		if (engineVersion == 1) {
			loadAssetData(context, 3, "practical/sc.data");

		}
		if (engineVersion == 3) {
			loadAssetData(context, 4, "professional/sc.data");
			loadAssetData(context, 6, "professional/as.data");
		}
		if (engineVersion == 5) {
			loadAssetData(context, 4, "enterprise/sc.data");
			loadAssetData(context, 31, "enterprise/cell_bq.data");
			loadAssetData(context, 32, "enterprise/cell_ext.data");
		}
	}

	/**
	 * Version 5 fills seven slots. md.data and py.data in slots 1 and 2 are shared with loadStroke
	 * and loadWubi, but cell_bq.data goes into slot 32 here, whereas most other loaders use 31.
	 */
	public static void loadPinyin(Context context) {
		if (engineVersion == 1) {
			loadAssetData(context, 1, "practical/py.data");

		}
		if (engineVersion == 3) {
			loadAssetData(context, 1, "professional/md.data");
			loadAssetData(context, 2, "professional/py.data");
			loadAssetData(context, 5, "professional/wl.data");
			loadAssetData(context, 6, "professional/as.data");
			loadAssetData(context, 7, "professional/en.data");
		}
		if (engineVersion == 5) {
			loadAssetData(context, 1, "enterprise/md.data");
			loadAssetData(context, 2, "enterprise/py.data");
			loadAssetData(context, 3, "enterprise/sl.data");
			loadAssetData(context, 6, "enterprise/en.data");
			loadAssetData(context, 31, "enterprise/cell_1.data");
			loadAssetData(context, 32, "enterprise/cell_bq.data");
			loadAssetData(context, 33, "enterprise/cell_ext.data");
		}
	}

	/**
	 * On version 5 this matches loadPinyin's layout for md, py and the cell files, so switching
	 * between them re-adds only the slots that differ, such as sk.data in slot 5.
	 */
	public static void loadStroke(Context context) {
		if (engineVersion == 1) {
			loadAssetData(context, 2, "practical/sk.data");

		}
		if (engineVersion == 3) {
			loadAssetData(context, 3, "professional/sk.data");
			loadAssetData(context, 6, "professional/as.data");
		}
		if (engineVersion == 5) {
			loadAssetData(context, 1, "enterprise/md.data");
			loadAssetData(context, 2, "enterprise/py.data");
			loadAssetData(context, 5, "enterprise/sk.data");
			loadAssetData(context, 31, "enterprise/cell_1.data");
			loadAssetData(context, 32, "enterprise/cell_bq.data");
			loadAssetData(context, 33, "enterprise/cell_ext.data");
		}
	}

	public static void loadCangjie(Context context) {
		if (engineVersion == 1) {
			loadAssetData(context, 3, "practical/cj.data");

		}
		if (engineVersion == 3) {

			loadAssetData(context, 4, "professional/cj.data");
			loadAssetData(context, 6, "professional/as.data");
		}
		if (engineVersion == 5) {
			loadAssetData(context, 4, "enterprise/cj.data");
			loadAssetData(context, 31, "enterprise/cell_bq.data");
			loadAssetData(context, 32, "enterprise/cell_ext.data");
		}
	}

	/**
	 * Version 5 shares slots 1 to 3 with loadPinyin but puts cell_bq.data and cell_ext.data in
	 * slots 31 and 32, where loadPinyin has cell_1.data and cell_bq.data, so each switch re-adds
	 * both.
	 */
	public static void loadWubi(Context context) {
		if (engineVersion == 1) {
			loadAssetData(context, 3, "practical/wb.data");

		}
		if (engineVersion == 3) {
			loadAssetData(context, 4, "professional/wb.data");
			loadAssetData(context, 6, "professional/as.data");
		}
		if (engineVersion == 5) {
			loadAssetData(context, 1, "enterprise/md.data");
			loadAssetData(context, 2, "enterprise/py.data");
			loadAssetData(context, 3, "enterprise/sl.data");
			loadAssetData(context, 4, "enterprise/wb.data");
			loadAssetData(context, 31, "enterprise/cell_bq.data");
			loadAssetData(context, 32, "enterprise/cell_ext.data");
		}
	}

	public static void loadUserDB(Context context, int language, int type) {
		String userDBName = getUserDataName(language, type);
		// The dirty flag is reset before loading, so nothing is saved until setUserDataChanged is
		// called again.
		userDataChanged = false;
		if (userDBName != null) {
			String tmp = "/data/data/"
					+ context.getApplicationInfo().packageName + "/";
			// The file is read directly rather than through loadAssetData, so every call re-adds
			// it and loadedAssets is not consulted.
			byte[] data = FileUtils.readData(tmp + userDBName);
			if (data != null) {
				// The user dictionary slot depends on the version: 6 for version 1, 8 for version
				// 3, 7 for version 5.
				if (engineVersion == 1) {
					DWIMECore.dataAdd(6, data);
				}
				if (engineVersion == 3) {
					DWIMECore.dataAdd(8, data);
				}
				if (engineVersion == 5) {
					DWIMECore.dataAdd(7, data);
				}
				// Returning here keeps the null-data calls below from running after real data was
				// added.
				return;
			}
		}
		// Reached when no name exists for this version, language and type, or when the file could
		// not be read; null is passed to the same version-specific slot.
		if (engineVersion == 1) {
			DWIMECore.dataAdd(6, null);
		}
		if (engineVersion == 3) {
			DWIMECore.dataAdd(8, null);
		}
		if (engineVersion == 5) {
			DWIMECore.dataAdd(7, null);
		}
	}

	/**
	 * Dirty flag shared by both save methods: set only by setUserDataChanged, and cleared by
	 * loadUserDB and by each save that writes.
	 */
	public static boolean userDataChanged = false;

	public static void setUserDataChanged() {
		userDataChanged = true;
	}

	/**
	 * Returns true without writing when nothing changed. Returns false, leaving the flag set so a
	 * later call tries again, when no file name exists or userDBCopy gives null.
	 */
	public static boolean saveUserDB(Context context, int language, int type) {
		if (!userDataChanged)
			return true;

		String userDBName = getUserDataName(language, type);
		if (userDBName != null) {
			String tmp = "/data/data/"
					+ context.getApplicationInfo().packageName + "/";
			byte[] data = DWIMECore.userDBCopy();
			if (data != null) {
				FileUtils.writeData(tmp + userDBName, data);
				userDataChanged = false;
				return true;
			}
		}

		return false;
	}

	/**
	 * Same flow as saveUserDB, but the name comes from engineVersion alone, for example
	 * "kazakhAB_V5.data" on version 5. The name does not start with "user", so clearUserDB leaves
	 * it in place.
	 */
	public static boolean saveKazakhABUserDB(Context context) {
		if (!userDataChanged)
			return true;

		String tmp = "/data/data/" + context.getApplicationInfo().packageName
				+ "/";
		byte[] data = DWIMECore.userDBCopy();
		if (data != null) {
			FileUtils.writeData(tmp + "kazakhAB_V"
					+ engineVersion + ".data", data);
			userDataChanged = false;
			return true;
		}

		return false;
	}

}
