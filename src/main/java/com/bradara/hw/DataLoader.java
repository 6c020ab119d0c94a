/*
 * Loads dictionary and handwriting data from app assets into numbered data slots of the DWIMECore
 * engine, and loads and saves per-user data files in the app's private data directory. The asset
 * paths and slot numbers depend on EngineVersion, which is read once when the class initialises.
 * loadFile keeps mFileMap, a record of which asset each slot holds, so that repeated load calls
 * skip files the engine already has; claer resets that record together with the engine data. The
 * mUserDataChanged flag links the user-data calls: loadUserDB clears it, setUserDataChanged sets
 * it, and the save methods write only while it is set and then clear it.
 */
package com.bradara.hw;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/*
加载、卸载、保存数据库相关接口
 */

public final class DataLoader {
    private static final String TAG = "DataLoader";
    /**
     * Read once at class initialisation and never re-read, so every path and slot choice below
     * follows this single value. A value other than 1, 3 or 5 makes every load method do nothing.
     */
    private final static int EngineVersion = DWIMECore.getEngineVersion();
    /**
     * Shared by loadUserDB, setUserDataChanged and both save methods. A save writes to disk only
     * after setUserDataChanged has run since the last load or save.
     */
    private static boolean mUserDataChanged = false;
    /**
     * Maps each engine slot ID to the asset path last loaded into it with success. It is created
     * lazily by loadFile, so it stays null until the first load.
     */
    private static Map<Integer, String> mFileMap = null;

    private DataLoader() {
    }

    // 清空已有数据
    public static void claer() {
        // Clearing the record is what makes the next loadFile call read its asset again instead of
        // skipping it as already present.
        if (mFileMap != null) {
            mFileMap.clear();
        }
        // The slot record and the engine are reset together, so the record never claims a slot
        // that the engine no longer holds.
        DWIMECore.dataClear();
    }
    //清除用户数据库
    public static void clearUserDB(Context mContext) {
        // Builds the same private directory path that loadUserDB and the save methods use,
        // "/data/data/<package>/".
        StringBuilder userPath = new StringBuilder();
        userPath.append("/data/data/");
        userPath.append(mContext.getApplicationInfo().packageName);
        userPath.append("/");
        String dataPath = userPath.toString();
        File directory = new File(dataPath);
        // listFiles returns null when the directory cannot be listed, and the null check turns
        // that case into a no-op.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                String fileName = file.getName();
                // 检查文件名是否以"user"为前缀并以".data"为后缀
                if (fileName.startsWith("user") && fileName.endsWith(".data")) {
                    // Only names starting with "user" and ending in ".data" match. The file
                    // written by saveKazakhABUserDB begins with "kazakhAB_", so this method leaves
                    // it in place.
                    boolean deleted = file.delete();
                    if (deleted) {
                        System.out.println("文件删除成功: " + file.getAbsolutePath());
                    } else {
                        System.out.println("文件删除失败: " + file.getAbsolutePath());
                    }
                }
            }
        }
    }
    /**
     * Maps an input-method index to the base name of a Latin-family dictionary asset. Example: 13
     * gives "en", which loadLatin turns into "practical/en.data" when EngineVersion is 1. Indexes
     * with no case, such as 8, 28, 29, 46 and 60, fall to the default and return "", which makes
     * loadLatin return without loading anything.
     */
    public static String getLatinData(Context mContext,int nIMIndex) {
        switch(nIMIndex) {
            case 1: return "foreign_afrikaans";
            case 2: return "foreign_albanian";
            case 3: return "arabic";
            case 4: return "foreign_basque";
            case 5: return "foreign_belarusian";
            case 6: return "foreign_bulgarian";
            case 7: return "foreign_catalan";
            case 9: return "foreign_croatian";
            case 10: return "foreign_czech";
            case 11: return "foreign_danish";
            case 12: return "foreign_dutch";
            case 13: return "en";
            case 14: return "foreign_estonian";
            case 15: return "foreign_faeroese";
            case 16: return "foreign_farsi";
            case 17: return "foreign_finnish";
            case 18: return "foreign_french";
            case 19: return "foreign_gaelic";
            case 20: return "foreign_german";

            case 21: return "foreign_greek";
            case 22: return "foreign_hebrew";
            case 23: return "foreign_hindi";
            case 24: return "foreign_hungarian";
            case 25: return "foreign_icelandic";
            case 26: return "foreign_indonesian";
            case 27: return "foreign_italian";

            case 30: return "foreign_latvian";
            case 31: return "foreign_lithuanian";
            case 32: return "foreign_macedonian";
            case 33: return "foreign_malaysian";
            case 34: return "foreign_maltese";
            case 35: return "foreign_norwegian";
            case 36: return "foreign_polish";
            case 37: return "pt";

            case 38: return "foreign_romanian";
            case 39: return "foreign_russian";
            case 40: return "foreign_serbian";
            case 41: return "foreign_slovak";
            case 42: return "foreign_slovenian";
            case 43: return "foreign_sorbian";
            case 44: return "foreign_spanish";
            case 45: return "foreign_kazakh";
            case 47: return "foreign_thai";

            case 48: return "foreign_tsonga";
            case 49: return "foreign_tswana";
            case 50: return "foreign_turkish";

            case 51: return "foreign_ukrainian";
            case 52: return "foreign_urdu";
            case 53: return "foreign_vietnamese";
            case 54: return "foreign_xhosa";
            case 55: return "foreign_yiddish";
            case 56: return "foreign_zulu";
            case 57: return "uyghur";
            case 58: return "tibetan";
            case 59: return "foreign_swahili";

            case 61: return "foreign_hausa";
            case 62: return "foreign_filipino";
            case 63: return "foreign_pashto";
            case 64: return "foreign_lao";
            case 65: return "foreign_cambodian";
            case 66: return "foreign_myanmar";
            case 67: return "foreign_telugu";
            case 68: return "foreign_bengali";
            case 69: return "foreign_marathi";
            case 70: return "foreign_kannada";

            case 71: return "foreign_malayalam";
            case 72: return "foreign_tamil";
            case 73: return "foreign_punjabi";
            case 74: return "foreign_gujarati";
            case 75: return "foreign_oriya";
            case 76: return "foreign_assamese";
            case 77: return "foreign_amharic";
            case 78: return "foreign_azerbaijani";
            case 79: return "foreign_bosnian";
            case 80: return "foreign_galician";

            case 81: return "foreign_georgian";
            case 82: return "foreign_javanese";
            case 83: return "foreign_maori";
            case 84: return "foreign_nepali";
            case 85: return "foreign_sinhala";
            case 86: return "foreign_mongolian";
            case 87: return "foreign_uzbek";
            case 88: return "foreign_uzbek_cy";
            case 89: return "foreign_kazakh_ab";
            case 90: return "foreign_kirgiz_cy";
            case 91: return "foreign_kirgiz_ab";

            // 默认返回空
            default: return "";
        }
    }

    /**
     * Builds the user-data file name for an index and type under the current EngineVersion, or
     * returns null when no rule matches. Both loadUserDB and saveUserDB call it, so a load and its
     * matching save always use the same file.
     */
    private static String getUserDBName(int Index, int type)
    {
    String userdataname="";
        // Example for version 1: type 1 gives "userPY_V1.data", and type 11 with Index 20 gives
        // "userLt_20_V1.data". Any other type leaves the name empty.
        if (EngineVersion == 1) {
            if (type == 1)
    			userdataname= "userPY_V1.data";
            else if (type == 2)
    			userdataname= "userSK_V1.data";
            else if (type == 3)
    			userdataname= "userWB_V1.data";
            else if (type == 4)
    			userdataname= "userCJ_V1.data";
            else if (type == 5)
    			userdataname= "userSC_V1.data";
            else if (type == 6)
    			userdataname= "userZY_V1.data";
            else if (type ==11)
    			userdataname= "userLt_"+Index+"_V1.data";
        }
        // Under version 3 every index and type share the single file "userDB_V3.data".
        if (EngineVersion == 3)
    	           userdataname= "userDB_V3.data";

        // Under version 5, Index 8 or 13 selects the shared "userDB_V5.data" whatever the type.
        // Other indexes get a file of their own only when type is 11.
        if (EngineVersion == 5) {
            if ((Index == 8) || (Index== 13))
    			userdataname= "userDB_V5.data";
            else if (type==11)
    			userdataname= "userLt_"+Index+"_V5.data";
        }
        // An unassigned name becomes null, so callers test only for null.
        if(userdataname=="")
    		userdataname=null;
    	   return userdataname;

    }

    // 加载仓颉词库
    public static void loadCangjie(Context mContext) {

        // The version blocks are separate ifs rather than else-ifs, but EngineVersion holds one
        // value, so at most one block runs.
        if (EngineVersion == 1)
            loadFile(mContext, 3, "practical/cj.data");
        if (EngineVersion == 3) {
            loadFile(mContext, 4, "professional/cj.data");
            loadFile(mContext, 6, "professional/as.data");
        }
        if (EngineVersion == 5) {
            loadFile(mContext, 4, "enterprise/cj.data");
            loadFile(mContext, 31, "enterprise/cell_bq.data");
            loadFile(mContext, 32, "enterprise/cell_ext.data");
        }
    }

    /**
     * 加载资源文件的数据到指定加载区
     * @param mContext 上下文
     * @param dataId 数据区ID
     * @param dataFileName 数据资源文件名
     */
    private static void loadFile(Context mContext, int dataId, String dataFileName) {
        // Creates the map on first use, so no call order is needed before the first load.
        if (mFileMap == null)
            mFileMap = new HashMap<>();
        // A file is skipped only when the record shows the same asset in this slot and the engine
        // still reports the slot as present (dataExist returns non-zero). A different asset in the
        // slot forces a reload. For example, under version 5, loadCangjie puts cell_bq.data in
        // slot 31 and loadPinyin then puts cell_1.data there, so switching between them reloads
        // slot 31 each time.
        if (mFileMap.containsKey(dataId) && mFileMap.get(dataId).equals(dataFileName)) {
            int check = DWIMECore.dataExist(dataId);
            if (check != 0) {
                Log.d(TAG, "loadFile: " + dataFileName + " exist");
                return;
            }
        }
        // 读取资源文件到Buffer
        byte[] fileBuf = null;
        // try-with-resources closes the stream even when the read throws. Any exception leaves
        // fileBuf null, and the method then logs a failure instead of calling the engine.
        try (InputStream fs = mContext.getAssets().open(dataFileName)) {
            if (fs != null)
            {
                // The buffer is sized from available() and filled by a single read call. An empty
                // asset (0 bytes) is never passed to the engine.
                int bufLen = fs.available();
                if (bufLen > 0) {
                    byte[] buffer = new byte[bufLen];
                    if (fs.read(buffer, 0, buffer.length) != -1) {
                        fs.close();
                        fileBuf = buffer;
                    }
                }
            }
        } catch (Exception ignored) { }
        // 加载到引擎
        if (fileBuf != null) {
            // The record is updated only when dataAdd returns 0, so a failed add leaves the old
            // entry and a later call tries again.
            int stat = DWIMECore.dataAdd(dataId, fileBuf);
            if (stat == 0) {
                mFileMap.put(dataId, dataFileName);
                Log.d(TAG, "loadFile: " + dataFileName + " OK, Check: " + DWIMECore.dataExist(dataId));
            } else {
                Log.e(TAG, "loadFile, error: " + stat);
            }
        } else
            Log.e(TAG, "loadFile, failed: " + dataFileName);
    }

    //加载手写数据库
    public static void loadHandwrite(Context context) {
        if(EngineVersion==1)
            loadFile(context, 0,"practical/hw.data");
        if(EngineVersion==3)
            loadFile(context, 0,"professional/hw.data");
        // Under version 5, the handwriting asset is chosen by the engine's getNetVersion. Both
        // choices go to slot 0, so a change of net version replaces the recorded asset and forces
        // a reload.
        if(EngineVersion==5)
            if(DWIMECore.getNetVersion()==5)
                loadFile(context, 0,"enterprise/hw2.data");
            else
                loadFile(context, 0,"enterprise/hw.data");

    }
    // 加载日语词库
    public static void loadJapanese(Context mContext) {

        // The slot numbers differ between versions for the same language. Each version block uses
        // its own numbers, and they must match what that engine version expects.
        if (EngineVersion == 1)
            loadFile(mContext, 3, "practical/jp_romaji.data");
        if (EngineVersion == 3) {
            loadFile(mContext, 4, "professional/jp_romaji.data");
        }
        if (EngineVersion == 5) {
            // Under version 5, slot 31 is shared by several load methods, which may place
            // different assets in it.
            loadFile(mContext, 5, "enterprise/jp_romaji.data");
            loadFile(mContext, 31, "enterprise/cell_bq.data");
        }
    }

    // 加载韩语词库
    public static void loadKorean(Context mContext) {

        if (EngineVersion == 1)
            loadFile(mContext, 3, "practical/ko.data");
        if (EngineVersion == 3) {
            loadFile(mContext, 4, "professional/ko.data");
        }
        if (EngineVersion == 5) {
            loadFile(mContext, 4, "enterprise/ko.data");
            loadFile(mContext, 31, "enterprise/cell_bq.data");
        }
    }

    // 加载拉丁语系词库
    public static void loadLatin(Context mContext, int imIndex) {
        // An empty name returned for an unmapped index stops the method before any loadFile call.
        String dataFileName = getLatinData(mContext,imIndex);
        // 拉丁语词库名为空, 则返回
        if (dataFileName == null || dataFileName.isEmpty()) return;
        // Under version 1, Latin data goes to slot 4, which loadCangjie and the other version-1
        // loaders leave untouched.
        if (EngineVersion == 1)
            loadFile(mContext, 4, "practical/" + dataFileName + ".data");
        if (EngineVersion == 3) {
            loadFile(mContext, 7, "professional/" + dataFileName + ".data");
        }
        if (EngineVersion == 5) {
            loadFile(mContext, 6, "enterprise/" + dataFileName + ".data");
            loadFile(mContext, 31, "enterprise/cell_bq.data");
        }
    }

    // 加载拼音词库
    public static void loadPinyin(Context mContext) {

        // Loads several data sets for one input method. Each loadFile call is independent, so one
        // asset that fails to load does not stop the rest.
        if (EngineVersion == 1)
            loadFile(mContext, 1, "practical/py.data");
        if (EngineVersion == 3) {
            loadFile(mContext, 1, "professional/md.data");
            loadFile(mContext, 2, "professional/py.data");
            loadFile(mContext, 5, "professional/wl.data");
            loadFile(mContext, 6, "professional/as.data");
            loadFile(mContext, 7, "professional/en.data");
        }
        if (EngineVersion == 5) {
            loadFile(mContext, 1, "enterprise/md.data");
            loadFile(mContext, 2, "enterprise/py.data");
            loadFile(mContext, 3, "enterprise/sl.data");
            loadFile(mContext, 6, "enterprise/en.data");
            loadFile(mContext, 31, "enterprise/cell_1.data");
            loadFile(mContext, 32, "enterprise/cell_bq.data");
            loadFile(mContext, 33, "enterprise/cell_ext.data");
        }
    }

    // 加载笔画词库
    public static void loadStroke(Context mContext) {

        if (EngineVersion == 1)
            loadFile(mContext, 2, "practical/sk.data");
        if (EngineVersion == 3) {
            loadFile(mContext, 3, "professional/sk.data");
            loadFile(mContext, 6, "professional/as.data");
        }
        // Under version 5, stroke input loads the same md, py and cell assets as Pinyin into the
        // same slots. Switching between the two methods therefore reloads only the slots whose
        // asset differs, such as slot 5 and slot 31.
        if (EngineVersion == 5) {
            loadFile(mContext, 1, "enterprise/md.data");
            loadFile(mContext, 2, "enterprise/py.data");
            loadFile(mContext, 5, "enterprise/sk.data");
            loadFile(mContext, 31, "enterprise/cell_1.data");
            loadFile(mContext, 32, "enterprise/cell_bq.data");
            loadFile(mContext, 33, "enterprise/cell_ext.data");
        }
    }

    // 加载速成词库
    public static void loadSucheng(Context mContext) {

        if (EngineVersion == 1)
            loadFile(mContext, 3, "practical/sc.data");
        if (EngineVersion == 3) {
            loadFile(mContext, 4, "professional/sc.data");
            loadFile(mContext, 6, "professional/as.data");
        }
        if (EngineVersion == 5) {
            loadFile(mContext, 4, "enterprise/sc.data");
            loadFile(mContext, 31, "enterprise/cell_bq.data");
            loadFile(mContext, 32, "enterprise/cell_ext.data");
        }
    }

    // 加载用户数据库
    public static void loadUserDB(Context mContext, int Index, int type) {
        byte[] fileBuf = null;
        String dataFileName, userPath;
        dataFileName=getUserDBName(Index,type);
        // Resets the change flag at each load, so later saves write only changes made after this
        // load.
        mUserDataChanged = false;
        if (dataFileName != null) {
            userPath = "/data/data/" + mContext.getApplicationInfo().packageName + "/";
            dataFileName = userPath + dataFileName;
            // The file is read from the private data directory instead of the assets. A missing or
            // unreadable file throws, and the exception is caught and ignored, leaving fileBuf
            // null.
            try (RandomAccessFile fs = new RandomAccessFile(dataFileName, "r")) {
                int bufLen = (int) fs.length();
                if (bufLen > 0) {
                    byte[] buffer = new byte[bufLen];
                    if (fs.read(buffer, 0, buffer.length) != -1) {
                        fs.close();
                        fileBuf = buffer;
                    }
                }
            } catch (Exception e) {
            }
        }
        // Unlike loadFile, this path does not use mFileMap or check the result of dataAdd. User
        // data is always handed to the engine again on every call.
        if (fileBuf != null) {
            if (EngineVersion == 1)
                DWIMECore.dataAdd(6, fileBuf);
            if (EngineVersion == 3)
                DWIMECore.dataAdd(8, fileBuf);
            if (EngineVersion == 5)
                DWIMECore.dataAdd(7, fileBuf);
        } else {
            // When there is no file, the engine still receives a call for the user slot, with null
            // in place of data bytes.
            if (EngineVersion == 1)
                DWIMECore.dataAdd(6, null);
            if (EngineVersion == 3)
                DWIMECore.dataAdd(8, null);
            if (EngineVersion == 5)
                DWIMECore.dataAdd(7, null);
        }
    }

    // 加载五笔词库
    public static void loadWubi(Context mContext) {

        if (EngineVersion == 1)
            loadFile(mContext, 3, "practical/wb.data");
        if (EngineVersion == 3) {
            loadFile(mContext, 4, "professional/wb.data");
            loadFile(mContext, 6, "professional/as.data");
        }
        if (EngineVersion == 5) {
            loadFile(mContext, 1, "enterprise/md.data");
            loadFile(mContext, 2, "enterprise/py.data");
            loadFile(mContext, 3, "enterprise/sl.data");
            loadFile(mContext, 4, "enterprise/wb.data");
            loadFile(mContext, 31, "enterprise/cell_bq.data");
            loadFile(mContext, 32, "enterprise/cell_ext.data");
        }
    }

    /**
     * Uses the same change-flag and copy steps as saveUserDB, but writes to a fixed
     * "kazakhAB_V<version>.data" name. Example: under version 5 the file is "kazakhAB_V5.data".
     */
    public static boolean saveKazakhABUserDB(Context mContext) {
        // Returns true with no write when nothing has changed, so callers can call it freely.
        if (!mUserDataChanged) return true;
        StringBuilder userPath = new StringBuilder();
        userPath.append("/data/data/");
        userPath.append(mContext.getApplicationInfo().packageName);
        userPath.append("/");
        byte[] userDB = DWIMECore.userDBCopy();
        if (userDB != null) {
            // The userPath StringBuilder is turned into its text by string concatenation before
            // the file name is appended.
            String userFileName = userPath +"kazakhAB_V"+ EngineVersion+".data";
            FileUtils.writeFile(userFileName, userDB);
            mUserDataChanged = false;
            return true;
        }
        return false;
    }

    // 保存用户数据库
    public static boolean saveUserDB(Context mContext, int Index, int type) {
        // An unchanged state counts as success without touching the disk.
        if (!mUserDataChanged) return true;
        // The name comes from getUserDBName with the same Index and type as the load. A null name,
        // or a null copy from the engine, returns false and leaves the flag set, so a later save
        // can try again.
        String dataFileName = getUserDBName(Index,type);
        if (dataFileName != null) {
            StringBuilder userPath = new StringBuilder();
            userPath.append("/data/data/");
            userPath.append(mContext.getApplicationInfo().packageName);
            userPath.append("/");
            byte[] userDB = DWIMECore.userDBCopy();
            if (userDB != null) {
                String userFileName = userPath + dataFileName;
                FileUtils.writeFile(userFileName, userDB);
                mUserDataChanged = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Must be called after the engine's user data has been changed. Without it, both save methods
     * return true without writing.
     */
    public static void setUserDataChanged() {
        mUserDataChanged = true;
    }
}
