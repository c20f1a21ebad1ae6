/*
 * Builds the app's debug settings screen as a DebugModel of nine items, each defined by anonymous
 * callback objects that supply titles, the current value, the choices and a change handler. The
 * channel, version, jump, channel-edit and cache items write to ChannelManager, PreferenceStore or
 * CacheManager. The response-mode, code, host and time items go through persistDebugValue, which
 * stores a value in preferences, rewrites this app's line in a file on external storage and
 * re-applies a stored version. Handlers that need a fresh process clear the activity stack, show a
 * toast and, two seconds later on the main thread, notify MobclickAgent and restart the app with
 * ProcessPhoenix. Titles, toast texts and preference keys are produced by StringDecoder.decode
 * calls.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentProvider.SettingComponentProvider;
import com.syvetor.basis.net.ChannelManager;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.ActivityUtils2;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.FileUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ChannelReader2;
import unnamed.CodeParser;
import unnamed.ThreadHelper;

/**
 * Has only static methods and no fields, so all state is shared through the PreferenceStore
 * singleton and the file written by persistDebugValue.
 */
public class DebugMenu {

    /**
     * Reads a preference string under a decoded key and returns "" when it is unset;
     * createDebugModel uses it to pre-fill the jump item.
     */
    public static String getSavedValue() {
        return PreferenceStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Called only by the jump item's handler after its numeric-or-empty check, so the stored value
     * is either "" or a string that Integer.parseInt accepts.
     */
    private static void saveValue(String value) {
        PreferenceStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * Shared by the response-mode, code, host and time items; it always writes the preference, the
     * file and the version step in that order, and each step runs even if an earlier file step
     * failed.
     */
    private static void persistDebugValue(String value) {
        // The preference receives the value exactly as passed, before the normalisation below, so
        // an empty or sentinel value is stored unchanged here while the file gets "".
        PreferenceStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        // Empty input and one decoded value both collapse to "", so the file line for this app key
        // then ends right after the decoded string appended below.
        if (TextUtils.isEmpty(value) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
            value = "";
        }
        // Full path of the target file, rebuilt on each call from the external storage root.
        String path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{});

        File file = new File(path);
        // Creates missing parent directories and an empty file so the reader below can open it; a
        // failed create is ignored and the read and write then rely on their own catch blocks.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                // 忽略
            }
        }

        StringBuilder stringBuilder = new StringBuilder();

        // 保留不以当前前缀开头的行，当前前缀的行在末尾重新写入
        try (
                BufferedReader reader = new BufferedReader(new FileReader(file))
        ) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The app key is fetched again for every line; lines written under other app keys
                // survive, so one file can hold one entry per app.
                if (!line.startsWith(SettingComponentProvider.getInstance().getAppProvider().getAppKey())) {
                    stringBuilder.append(line).append("\n");
                }
            }
        } catch (Exception e) {
            // 忽略
        }

        // The new entry is the app key, a decoded string, then the value, with no trailing
        // newline; kept lines each end with "\n", so the file stays one entry per line across
        // calls.
        stringBuilder.append(SettingComponentProvider.getInstance().getAppProvider().getAppKey())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(value);

        // FileWriter with append false replaces the whole file with the kept lines plus the new
        // entry; if the earlier read failed, the builder held only the new entry and older lines
        // are lost.
        try (
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, false));
        ) {
            bufferedWriter.write(stringBuilder.toString());
            bufferedWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reads a preference with a null default; when it is non-empty it is parsed as an int and
        // passed to the version provider, so a stored "12" calls applyVersion(12, null, null).
        String channel = PreferenceStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(channel)) {
            SettingComponentProvider.getInstance().getVersionProvider().applyVersion(Integer.parseInt(channel), null, null);
        }
    }

    /**
     * Returns a choice item listing four channels; picking one different from the current channel
     * switches it and restarts the process.
     */
    public static DebugModelItem buildChannelItem(Activity activity) {
        return new DebugModelItemChangeFac()
                .b(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String changePageTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultChange() {
                        // The label shows a readable name for four known channels and the raw
                        // channel on the next line; a channel matching none of them yields "\n"
                        // followed by the channel.
                        StringBuilder builder = new StringBuilder();
                        String s = NetUtils.getChannel(true);
                        if (AppConfig.DEFAULT_CHANNEL.equals(s)) {
                            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s)) {
                            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s)) {
                            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s)) {
                            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        builder.append("\n").append(s);

                        return builder.toString();
                    }

                    @Override
                    public List<ExpandItem<String>> defaultValue() {
                        // Four fixed choices; the first carries AppConfig.DEFAULT_CHANNEL, the
                        // other three carry decoded channel strings, matching the cases in
                        // defaultChange.
                        List<ExpandItem<String>> expandItems = new ArrayList<>();
                        expandItems.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public String data() {
                                return AppConfig.DEFAULT_CHANNEL;
                            }
                        });
                        expandItems.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public String data() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        });
                        expandItems.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public String data() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        });
                        expandItems.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public String data() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        });
                        return expandItems;
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<String> item) {
                        String channel = item.data();
                        // Picking the channel already in use returns early, so no restart happens.
                        if (NetUtils.getChannel(true).equals(channel)) {
                            return;
                        }

                        // The new channel is set before the restart is scheduled, so the rebuilt
                        // process can read it.
                        ChannelManager.getInstance().setChannel(channel);

                        // The stack is cleared and the toast shown right away; the 2000 ms delay
                        // gives the toast time to appear before the process is replaced.
                        ActivityUtils2.clearTopActivity(activity);
                        ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                        ThreadHelper.postOnMainThreadDelayed(() -> {
                            // MobclickAgent.onKillProcess runs before
                            // ProcessPhoenix.triggerRebirth so the analytics agent can save its
                            // data before the old process ends.
                            MobclickAgent.onKillProcess(activity.getApplicationContext());
                            ProcessPhoenix.triggerRebirth(activity);
                        }, 2000);
                    }
                });
    }

    /**
     * Builds each item and appends them in a fixed order; only the channel item comes from a
     * separate public builder.
     */
    public static DebugModel createDebugModel(Activity activity) {
        DebugModelItem itemCurrentChannel = buildChannelItem(activity);
        DebugModelItem buildVersion = new DebugModelItemEditFac().b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // Shows the stored preference, or null when nothing has been stored yet.
            @Override
            public String defaultValue() {
                return PreferenceStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Empty input skips the check and is stored as ""; non-empty input is kept only if
                // Integer.parseInt accepts it, and the text is stored as typed, so "0012" stays
                // "0012" and "+5" is accepted.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }

                PreferenceStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });

        // Three-way choice whose data values 0, 1 and 2 select what persistDebugValue writes.
        DebugModelItem eitResponseMode = new DebugModelItemChangeFac().b(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // The label is chosen by substring tests on a stored preference: one of two labels
                // if it contains a first decoded string, then decided by a second one; otherwise a
                // third label.
                String mode = PreferenceStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (mode != null &&
                        mode.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (mode.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public List<ExpandItem<Integer>> defaultValue() {
                List<ExpandItem<Integer>> expandItems = new ArrayList<>();
                expandItems.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 0;
                    }
                });
                expandItems.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 1;
                    }
                });
                expandItems.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 2;
                    }
                });
                return expandItems;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<Integer> item) {
                // Option 0 passes "", which persistDebugValue writes to the file as an empty
                // value; options 1 and 2 pass the app storage path from FileUtils plus a decoded
                // suffix.
                switch (item.data()) {
                    case 0:
                        persistDebugValue("");
                        break;
                    case 1:
                        persistDebugValue(FileUtils.getStoragePath(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 2:
                        persistDebugValue(FileUtils.getStoragePath(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                }

                // Runs for every option, so choosing even the currently active mode still restarts
                // the process.
                ActivityUtils2.clearTopActivity(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                ThreadHelper.postOnMainThreadDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000);
            }
        });

        // Pre-filled from getSavedValue; accepts "" or any string Integer.parseInt accepts and
        // stores it through saveValue without a restart.
        DebugModelItem jump = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(getSavedValue(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                if (!TextUtils.isEmpty(value)) {
                    try {
                        Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }

                saveValue(value);
                return true;
            }
        });
        // Read once per createDebugModel call and shared as the starting value of the host and
        // time items and as input to CodeParser.buildCode for the code item.
        String channel_code = NetUtils.getChannelCode(AppContext.getContext());
        DebugModelItem jumpTestCode = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(CodeParser.buildCode(channel_code), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String code) {
                // The typed code is turned into a token; an empty or null token shows a toast and
                // keeps the dialog's input rejected, while a non-empty one is persisted and
                // triggers a restart.
                String token = CodeParser.generateToken(code);
                if (TextUtils.isEmpty(token)) {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }

                persistDebugValue(token);
                ActivityUtils2.clearTopActivity(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                ThreadHelper.postOnMainThreadDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000);
                // Returns false after scheduling the restart, unlike the true returned on success
                // by the version, channel-edit and cache items.
                return false;
            }
        });
        DebugModelItem jumpTestHost = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(channel_code, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String host) {
                // One decoded input is written as "", clearing the file entry; any other text,
                // including "", is passed through and persistDebugValue normalises it.
                persistDebugValue(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host) ? "" : host);
                ActivityUtils2.clearTopActivity(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                ThreadHelper.postOnMainThreadDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000);
                return false;
            }
        });
        DebugModelItem jumpTestTime = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(channel_code, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String time) {
                // One decoded input clears the stored time; empty input is replaced by the current
                // System.currentTimeMillis() value as a decimal string; any other text is stored
                // as typed without a numeric check.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(time)) {
                    time = "";
                } else {
                    if (TextUtils.isEmpty(time)) {
                        time = String.valueOf(System.currentTimeMillis());
                    }
                }

                persistDebugValue(time);
                ActivityUtils2.clearTopActivity(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                ThreadHelper.postOnMainThreadDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000);
                return false;
            }
        });

        // Edits a channel preference; the starting value comes from ChannelReader2 rather than
        // from NetUtils as in the channel choice item.
        DebugModelItem itemCurrentChannelEdit = new DebugModelItemEditFac().b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return ChannelReader2.getChannel(AppContext.getContext());
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Empty input is rejected with no toast; one decoded input is stored as "" and
                // anything else is stored unchanged, without a restart.
                if (!TextUtils.isEmpty(value)) {
                    PreferenceStore.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? "" : value);
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }
        });

        DebugModelItem cacheSize = new DebugModelItemEditFac().b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                // Shows the current CacheManager size as a string.
                return "" + CacheManager.getInstance().getSize();
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Empty input returns false without a toast; non-numeric input shows a toast and
                // returns false; any parsed int, including zero or a negative number, goes to
                // setSize.
                if (!TextUtils.isEmpty(value)) {
                    int inputValue;
                    try {
                        inputValue = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        // Toasts here use AppContext.getContext() instead of the context passed to
                        // onChangeValue.
                        ToastUtils2.show(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }

                    CacheManager.getInstance().setSize(inputValue);
                    ToastUtils2.show(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }
        });


        // Item order in the model follows these appendItem calls, starting with the channel choice
        // and ending with the cache size.
        return DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(itemCurrentChannel)
                .appendItem(buildVersion)
                .appendItem(eitResponseMode)
                .appendItem(jump)
                .appendItem(jumpTestCode)
                .appendItem(jumpTestHost)
                .appendItem(jumpTestTime)
                .appendItem(itemCurrentChannelEdit)
                .appendItem(cacheSize);
    }
}
