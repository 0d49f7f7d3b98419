/*
 * Keeps a per-app, per-device record of the last hour a native mark was made, so callers can tell
 * a repeat from a new hour or a new day. checkNativeMark builds a key from the package name, the
 * mark string and the MAC-based id, reads the stored stamp from SharedPreferences of that name,
 * and falls back to checkSdcardMark when nothing is stored. Both paths compare a saved yyMMddHH
 * stamp with the current one. On a change they write the new value to the preferences and, through
 * writeMarkFile, to one empty file named after it under MOGO_NATIVE_AUDIANCE on the SD card.
 * hasRtsKey separately checks a JSON reply for an rts key.
 */
package hugh.android.app.adsmogo.natives.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AdsmogoUtil {

    /**
     * AdsMOGO SDK tag
     */
    public static final String ADMOGO = "AdsMOGO SDK";




    public static final String VER = "1.5.7";


    /**
     * Check native marks
     * @return 0: already marked this hour; 1: first mark or saved date is later than now; 2: new day; 3: new hour of the same day
     */
    synchronized public static int checkNativeMark(Context context, String marks) {
        int back = 1;

        // The key, with colons removed from the id, also serves as the name of a directory on the
        // SD card.
        String themark = GetUserInfo.getPackageName(context) + marks + GetUserInfo.getIDByMAC(context).replaceAll(":", "");
        SharedPreferences settings = context.getSharedPreferences(themark,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        String markinfo = settings.getString("mark_native", "");

        if (TextUtils.isEmpty(markinfo)) {//没有保存的标记,检查sd卡上的标记
            // The SD card copy lets a mark survive when the preferences hold nothing.
            back = checkSdcardMark(themark, editor);
        } else {
            // The stored value is the key, the literal word Delimiter, then the stamp, so index 1
            // holds the eight-digit stamp.
            String[] marklist = markinfo.split("Delimiter");

            // Dropping the last two digits leaves yyMMdd as a number; with the year first, numeric
            // order follows time order. For a stamp ending in 14, savedHour is 14.
            int savedDate = Integer.parseInt(marklist[1].substring(0, marklist[1].length() - 2));//获取所保存的时间标记年月日
            int savedHour = Integer.parseInt(marklist[1].substring(marklist[1].length() - 2, marklist[1].length()));//获取所保存的时间标记小时

            String nowTime = getHourStamp();//获取系统时间戳(年月日小时制)
            int nowDate = Integer.parseInt(nowTime.substring(0, nowTime.length() - 2));//获取当前年月日信息
            int nowHour = Integer.parseInt(nowTime.substring(nowTime.length() - 2, nowTime.length()));//获取当前小时信息

            // A saved date later than today means the clock went back; the mark is reset to now
            // and reported as a first mark.
            if (nowDate < savedDate) {//今天小于已保存日期,将已保存日期更新为此时,返回1
                String date = marklist[0] + "Delimiter" + nowTime;
                editor.putString("mark_native", date);
                editor.commit();

                writeMarkFile(themark, date);

                back = 1;
            } else if (nowDate > savedDate) {//今天大于已保存日期,直接更新,并返回2
                String date = marklist[0] + "Delimiter" + nowTime;
                editor.putString("mark_native", date);
                editor.commit();

                writeMarkFile(themark, date);

                back = 2;
            } else {//今天等于已保存日期
                if (nowHour > savedHour) {//现在的小时大于已保存小时,更新小时,并返回3
                    String date = marklist[0] + "Delimiter" + nowTime;
                    editor.putString("mark_native", date);
                    editor.commit();

                    writeMarkFile(themark, date);

                    back = 3;
                } else if (Integer.parseInt(marklist[1]) == Integer.parseInt(nowTime)) {//如果已经标记过,则不再进行标记
                    writeMarkFile(themark, markinfo);

                    back = 0;
                } else {
                    // The saved hour is later than now on the same day; nothing is written.
                    back = 0;
                }
            }
        }

        return back;
    }

    /**
     * 检查sd卡标记
     * @return 0: 已经进行过当前小时的标记, 不再进行标记
     * 1: 首次标记, 或已保存日期晚于今天
     * 2: 日期已更新
     * 3: 已有当日标记,时间更新至最新小时
     */
    private static int checkSdcardMark(String themark, SharedPreferences.Editor editor) {
        // Returns 1 unless a single, readable mark file is found, because every first-time,
        // missing-card or odd-folder case resets the mark.
        int back = 1;

        String dir = GetUserInfo.getSDcardPath();
        if (!TextUtils.isEmpty(dir)) {

            String MOGODir = dir + "/MOGO_NATIVE_AUDIANCE";
            File mogoDir = new File(MOGODir);
            if (!mogoDir.exists()) {//如果标记目录不存在,则创建标记目录,并在目录下根据标记名建立文件夹以及标记文件
                // mkdir makes one level only, so the root folder has to exist before the per-key
                // folder is made.
                mogoDir.mkdir();

                MOGODir = MOGODir + "/" + themark;
                File appDir = new File(MOGODir);
                appDir.mkdir();

                // The file stays empty; its name alone carries the key and the stamp.
                String file = MOGODir + "/" + themark + "Delimiter" + getHourStamp();
                File markFile = new File(file);
                try {
                    markFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                editor.putString("mark_native", themark + "Delimiter" + getHourStamp());
                editor.commit();

                back = 1;

            } else {//目录已创建,查看是否有该应用的标记, 如果没有则新建并标记,如果找到,则检查标记文件名
                MOGODir = MOGODir + "/" + themark;
                File appDir = new File(MOGODir);
                if (!appDir.exists()) {
                    appDir.mkdir();

                    String file = MOGODir + "/" + themark + "Delimiter" + getHourStamp();
                    File markFile = new File(file);
                    try {
                        markFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    editor.putString("mark_native", themark + "Delimiter" + getHourStamp());
                    editor.commit();

                    back = 1;

                } else {//该应用目录已建立,则检查里面的文件,把里面的有用时间戳提取出来
                    File[] files = appDir.listFiles();
                    // listFiles returns null on an I/O error or when the path is not a directory,
                    // and that case is treated like an empty folder.
                    if (files == null || files.length == 0) {
                        //目录已有但是没有标记文件
                        String mark = themark + "Delimiter" + getHourStamp();
                        editor.putString("mark_native", mark);
                        editor.commit();

                        writeMarkFile(themark, mark);

                        back = 1;
                    } else if (files.length > 1) {
                        //该应用的标记文件数量大于1
                        String mark = themark + "Delimiter" + getHourStamp();
                        editor.putString("mark_native", mark);
                        editor.commit();

                        writeMarkFile(themark, mark);

                        back = 1;
                    } else {

                        File markFile = files[0];
                        String markFileName = markFile.getName();
                        // The file name has the same key-Delimiter-stamp form as the preference
                        // value.
                        String[] marklist = markFileName.split("Delimiter");

                        int savedDate = Integer.parseInt(marklist[1].substring(0, marklist[1].length() - 2));//获取所保存的时间标记年月日
                        int savedHour = Integer.parseInt(marklist[1].substring(marklist[1].length() - 2, marklist[1].length()));//获取所保存的时间标记小时

                        String nowTime = getHourStamp();//获取系统时间戳(年月日小时制)
                        int nowDate = Integer.parseInt(nowTime.substring(0, nowTime.length() - 2));//获取当前年月日信息
                        int nowHour = Integer.parseInt(nowTime.substring(nowTime.length() - 2, nowTime.length()));//获取当前小时信息

                        if (nowDate < savedDate) {//今天小于已保存日期,将已保存日期更新为此时,返回1
                            String date = marklist[0] + "Delimiter" + nowTime;
                            editor.putString("mark_native", date);
                            editor.commit();

                            writeMarkFile(themark, date);

                            back = 1;
                        } else if (nowDate > savedDate) {//今天大于已保存日期,直接更新,并返回2
                            String date = marklist[0] + "Delimiter" + nowTime;
                            editor.putString("mark_native", date);
                            editor.commit();

                            writeMarkFile(themark, date);

                            back = 2;
                        } else {//今天等于已保存日期
                            if (nowHour > savedHour) {//现在的小时大于已保存小时,更新小时,并返回3
                                String date = marklist[0] + "Delimiter" + nowTime;
                                editor.putString("mark_native", date);
                                editor.commit();

                                writeMarkFile(themark, date);

                                back = 3;
                            } else if (Integer.parseInt(marklist[1]) == Integer.parseInt(nowTime)) {//如果已经标记过,则不再进行标记
                                // Same hour: the preferences take the file's name, so they catch
                                // up with the SD card copy.
                                editor.putString("mark_native", markFileName);
                                editor.commit();

                                back = 0;
                            } else {
                                back = 0;
                            }
                        }

                    }
                }
            }

        } else {//sd卡无法识别,返回1并写入标记
            back = 1;

            editor.putString("mark_native", themark + "Delimiter" + getHourStamp());
            editor.commit();
        }

        return back;
    }


    /**
     * 获取yyMMddHH格式的时间
     */
    private static String getHourStamp() {
        // yyMMddHH uses 24-hour time in the default time zone and always yields eight digits.
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHH");
        String str = formatter.format(new Date());

        return str;
    }

    /**递归方式清空所有文件
     * @param fileOrDirectory 要删除的目录
     */
    private static void deleteRecursive(File fileOrDirectory) {
        // For a directory only its contents are removed and the directory itself stays; a plain
        // file is deleted directly.
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children == null)
                return;
            for (File child : children) {
                deleteRecursive(child);
                // Each child is deleted after its own contents, because a non-empty directory
                // can't be deleted.
                child.delete();
            }
        } else
            fileOrDirectory.delete();
    }

    /**
     * 向sd卡中对应标记名目录下写入一个正确的标记文件,如果目录已存在,则清空后写入正确标记
     * @param packagename 标记名
     * @param rightstamp 生成的正确时间戳
     */
    private static void writeMarkFile(String packagename, String rightstamp) {

        String bir = GetUserInfo.getSDcardPath();

        String MOGODir = bir + "/MOGO_NATIVE_AUDIANCE";
        File mogoDir = new File(MOGODir);
        if (!mogoDir.exists()) {
            mogoDir.mkdir();
        }

        MOGODir = MOGODir + "/" + packagename;
        File appDir = new File(MOGODir);
        if (!appDir.exists()) {
            appDir.mkdir();

            // The file name is the whole value passed in, normally key, Delimiter, stamp.
            File file = new File(MOGODir + "/" + rightstamp);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {

            // Clearing the folder first leaves exactly one mark file, which the single-file branch
            // of checkSdcardMark relies on.
            deleteRecursive(appDir);
            appDir.mkdir();

            File file = new File(MOGODir + "/" + rightstamp);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * To determine whether the response has an rts key
     * @param result Server returns results
     */
    public static boolean hasRtsKey(String result){
        try {
            // Any exception while parsing, including text that isn't a JSON object, yields false.
            JSONObject jObj = new JSONObject(result);
            if(jObj.has("rts")){
                return true;
            }
            else{
                return false;
            }
        }
        catch (Exception e) {
            return false;
        }
    }
}
