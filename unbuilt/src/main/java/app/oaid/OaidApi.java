/*
 * Static entry points that return device identifiers held by IdRepository and manage a blacklist
 * through IdRepository.idProvider. Every method first obtains the repository from the context and
 * gives null or false when that fails. The identifier getters return the cached static field when
 * it is set. Otherwise they trigger fetchId, or refreshId in the Async variants, and for oaid,
 * vaid and aaid they also register a change observer and record the query. The blacklist methods
 * parse entries of the form packageName:uid and require a repository version of at least 13.
 */
package app.oaid;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.google.common.collect.ve;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OaidApi {
    public static boolean isSupported(Context context) {
        return IdRepository.getInstance(context) == null ? false : IdRepository.isSupported();
    }

    public static String getOaid(Context context) {
        if (IdRepository.getInstance(context) == null) {
            return null;
        } else {
            String s = IdRepository.oaid;

            if (s != null) {
                IdRepository.recordQuery(0, s);
                return IdRepository.oaid;
            } else {
                // After fetchId the field is reread; it can still be null, and that null is what
                // the caller gets and what recordQuery is given.
                IdRepository.fetchId(0, null);
                // Registration is attempted only while IdRepository.oaidObserver is still null, so
                // a non-null observer skips it on later misses.
                if (IdRepository.oaidObserver == null) {
                    IdRepository.registerObserver(IdRepository.appContext, 0, null);
                }

                IdRepository.recordQuery(0, IdRepository.oaid);
                return IdRepository.oaid;
            }
        }
    }

    public static String getOaidAsync(Context context) {
        if (IdRepository.getInstance(context) == null) {
            return null;
        } else {
            String s = IdRepository.oaid;

            if (s != null) {
                IdRepository.recordQuery(0, s);
                return IdRepository.oaid;
            } else {
                // Same as getOaid, except that a miss calls refreshId, the call the change
                // observer also uses, instead of fetchId.
                IdRepository.refreshId(0, null);
                if (IdRepository.oaidObserver == null) {
                    IdRepository.registerObserver(IdRepository.appContext, 0, null);
                }

                IdRepository.recordQuery(0, IdRepository.oaid);
                return IdRepository.oaid;
            }
        }
    }

    public static String getVaid(Context context) {
        if (IdRepository.getInstance(context) == null) {
            return null;
        } else {
            String s = IdRepository.vaid;
            if (s != null) {
                IdRepository.recordQuery(1, s);
                return IdRepository.vaid;
            } else {
                // vaid and aaid pass a fixed app id string to both fetchId and registerObserver,
                // while oaid passes null.
                IdRepository.fetchId(1, "vivo");
                if (IdRepository.vaidObserver == null) {
                    IdRepository.registerObserver(IdRepository.appContext, 1, "vivo");
                }

                IdRepository.recordQuery(1, IdRepository.vaid);

                return IdRepository.vaid;
            }
        }
    }

    public static String getVaidAsync(Context context) {
        if (IdRepository.getInstance(context) == null) {
            return null;
        } else {
            String s = IdRepository.vaid;
            if (s != null) {
                IdRepository.recordQuery(1, s);
                return IdRepository.vaid;
            } else {
                IdRepository.refreshId(1, "vivo");
                if (IdRepository.vaidObserver == null) {
                    IdRepository.registerObserver(IdRepository.appContext, 1, "vivo");
                }

                IdRepository.recordQuery(1, IdRepository.vaid);

                return IdRepository.vaid;
            }
        }
    }

    public static String getAaid(Context context) {
        if (IdRepository.getInstance(context) == null) {
            return null;
        } else {
            String s = IdRepository.aaid;
            if (s != null) {
                IdRepository.recordQuery(2, s);
                return IdRepository.aaid;
            } else {
                IdRepository.fetchId(2, "vivo");
                if (IdRepository.aaidObserver == null) {
                    IdRepository.registerObserver(IdRepository.appContext, 2, "vivo");
                }

                IdRepository.recordQuery(2, IdRepository.aaid);

                return IdRepository.aaid;
            }
        }
    }

    public static String getAaidAsync(Context context) {
        if (IdRepository.getInstance(context) == null) {
            return null;
        } else {
            String s = IdRepository.aaid;
            if (s != null) {
                IdRepository.recordQuery(2, s);
                return IdRepository.aaid;
            } else {
                IdRepository.refreshId(2, "vivo");
                if (IdRepository.aaidObserver == null) {
                    IdRepository.registerObserver(IdRepository.appContext, 2, "vivo");
                }

                IdRepository.recordQuery(2, IdRepository.aaid);

                return IdRepository.aaid;
            }
        }
    }

    /**
     * udid is cached like the others but neither records the query nor registers an observer.
     */
    public static String getUdid(Context context) {
        if (IdRepository.getInstance(context) == null) {
            return null;
        } else {
            String s = IdRepository.udid;
            if (s != null) {
                return s;
            } else {
                IdRepository.fetchId(3, null);
                return IdRepository.udid;
            }
        }
    }

    public static String getGuid(Context context) {
        if (IdRepository.getInstance(context) == null) {
            return null;
        } else {
            // guid has no cache check: every call runs fetchId with type 4 and returns whatever
            // IdRepository.guid holds afterwards.
            IdRepository.fetchId(4, null);
            return IdRepository.guid;
        }
    }

    public static String getSerial(Context context) {
        // Availability here is decided by getSerialInstance instead of getInstance.
        if (IdRepository.getSerialInstance(context) == null) {
            return null;
        } else {
            String s = IdRepository.serial;
            if (s != null) {
                return s;
            } else {
                IdRepository.fetchId(5, "vivo");
                return IdRepository.serial;
            }
        }
    }

    public static String getSerialAsync(Context context) {
        if (IdRepository.getSerialInstance(context) == null) {
            return null;
        } else {
            String s = IdRepository.serial;
            if (s != null) {
                return s;
            } else {
                IdRepository.refreshId(5, "vivo");
                return IdRepository.serial;
            }
        }
    }

    public static boolean addBlacklist(Context context, List<String> list) {
        IdRepository idRepository = IdRepository.getInstance(context);

        // A null repository, a version below 13, or a null or empty list all fall through to
        // return false.
        if (idRepository != null && idRepository.version >= 13 && list != null && list.size() != 0) {
            try {
                ContentValues[] e = new ContentValues[list.size()];
                // One timestamp, formatted as yyyy-MM-dd HH:mm:ss, is shared by every row of the
                // batch as its value column.
                Date Date = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = sdf.format(Date);
                for (int i = 0; i < list.size(); i++) {
                    ContentValues contentValues = new ContentValues();
                    String input = list.get(i);
                    // Each entry must split into exactly two parts: "com.a:1000" gives two, while
                    // "com.a", "com.a:" (split drops the trailing empty part) and "a:b:c" do not.
                    // Any such entry makes the whole call return false before anything is sent.
                    String[] params = input.split(":");
                    if (params.length != 2)
                        return false;
                    String packageName = params[0];
                    String uid = params[1];
                    contentValues.put("packageName", packageName);
                    contentValues.put("uid", uid);
                    contentValues.put("value", date);
                    e[i] = contentValues;
                }
                // All rows go out in one idProvider.b call with code 6, and its result is
                // returned; any exception yields false.
                return IdRepository.idProvider.b(6, e);
            } catch (Exception ignored) {
            }
        }

        return false;
    }

    public static List removeBlacklist(Context context, List<String> list) {
        IdRepository idRepository = IdRepository.getInstance(context);
        if (idRepository == null) {
            return null;
        } else if (idRepository.version < 13)
            return null;
        else {
            try {
                if (list == null)
                    return null;

                if (list.size() == 0)
                    return null;

                // Results are added only for well-formed entries, so for ["com.a:1000", "bad"] the
                // list has one element and positions need not match the input.
                ArrayList<Boolean> rs = new ArrayList<Boolean>();
                for (int i = 0; i < list.size(); i++) {
                    String input = list.get(i);
                    String[] params = input.split(":");
                    if (params.length != 2)
                        continue;
                    String packageName = params[0];
                    String uid = params[1];
                    boolean ret = true;
                    ve provider = IdRepository.idProvider;
                    // Each entry is deleted directly through the content resolver of the context
                    // taken from provider.a, against the OAIDBLACK path built into this URI,
                    // rather than through an idProvider call.
                    Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDBLACK_" + "vivo");
                    if (uri != null) {
                        try {
                            // nothing deleted counts as failure
                            if (((Context) provider.a).getContentResolver()
                                    .delete(uri, "packageName=? and uid=?", new String[]{packageName, uid}) == 0) {
                                ret = false;
                            }
                        } catch (Exception e) {
                            ret = false;
                        }
                    } else {
                        ret = false;
                    }
                    rs.add(ret);
                }
                return rs;
            } catch (Exception ignored) {
            }

            return null;
        }
    }
}
