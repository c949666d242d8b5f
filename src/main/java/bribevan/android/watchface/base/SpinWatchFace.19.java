package bribevan.android.watchface.base;
import android.graphics.Rect;
import bribevan.android.watchface.base.model.PageItem;
import bribevan.android.watchface.base.spec.FeatureSpec;
import bribevan.android.watchface.base.spec.FlashSpec;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.spec.MusicSpec;
import bribevan.android.watchface.base.spec.ToggleSpec;
import bribevan.android.watchface.base.spec.WeatherDetail1Spec;
import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.base.util.TrackerManager;
import bribevan.android.watchface.shared.TapAction;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.PendingTouchIndicator;

public class SpinWatchFace extends BaseFeaturesWatchFace {

    /**
     * Each item's current page is compared against these numbers below, such as 201 for the
     * refresh page and 501 and 502 for the launcher pages. The bounds and those checks must stay
     * in step.
     */
    public PageItem mWeatherPageItem = new PageItem(201, 204);
    public PageItem mFitPageItem = new PageItem(401, 404);
    public PageItem mLauncherPageItem = new PageItem(501, 503);
    public PageItem mBatteryPageItem = new PageItem(101, 102);
    public PageItem mTrackerPageItem = new PageItem(151, 152);

    /**
     * Dereferenced on taps in the modes that test them, so each must be set before taps arrive.
     */
    private Rect mNextDetailItemArea;
    private Rect mPrevDetailItemArea;
    private Rect mHomeTouchHighlightAreaRect;
    private Rect mPlaceHolder1TouchHighlightAreaRect;
    private Rect mPlaceHolder2TouchHighlightAreaRect;
    private Rect mPlaceHolder3TouchHighlightAreaRect;
    private Rect mLeftIndicatorArea;
    private Rect mMidIndicatorArea;
    private Rect mRightIndicatorArea;

    private Rect mQAHighlightAreaRect;


    private Rect mPlaceHolder_5_10_TouchHighlightAreaRect;
    private Rect mPlaceHolder_4_2_TouchHighlightAreaRect;


    // Specs
    private WeatherDetail1Spec mWeatherD1Spec;
    private LaunchSpec mLaunchSpec;
    private MusicSpec mMusicSpec;
    private ToggleSpec mToggleSpec;
    private FlashSpec mFlashSpec;


    /**
     * Routes a tap at (x, y) to the control under it for the current draw mode and returns whether
     * some area handled it. Mode 0 is the normal face. The listed nonzero modes each check their
     * own areas, then the shared paging areas, then checkAreaWithoutAction. Modes not listed, such
     * as 3 and 14, do nothing here and return the base result.
     */
    @Override
    protected boolean checkTappedArea(int x, int y) {
        // The base class result seeds hasAreaAction, so a tap it claims skips every block guarded
        // by !hasAreaAction. In mode 0 no branch sets the flag, so the value returned there is
        // always the base result.
        boolean hasAreaAction = super.checkTappedArea(x, y);

        // Each block below reads the draw mode again from AnimationManager instead of caching it.
        // The mode-500 block switches to mode 5, and because it sits after the mode-5 block, the
        // same tap is not dispatched twice. Keep mode-changing blocks after the blocks for the
        // modes they switch to.
        switch (AnimationManager.getInstance().getCurrentDrawMode()) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
            case 500:
                // Check for the timer after an user interaction
                checkTimer();

                // launcher detail
                if (AnimationManager.getInstance().getCurrentDrawMode() == 5) {
                    // Close is tested first in mode 5, before any page-specific area, and runs
                    // whatever the base class returned.
                    if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                        setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                        runNormalView();
                        hasAreaAction = true;
                    }

                    if (mLauncherPageItem.getCurrent() >= 501) {
                        if (!hasAreaAction) {
                            Rect areaRect = null;
                            boolean hasClicked = false,
                                    isApp = false,
                                    isBigItem = false;

                            // Page 501 shows the brightness and launcher bar controls, and 502 the
                            // four big most-used items. Any later page, such as 503, leaves both
                            // flags false and falls to the shortcut grid below.
                            if (mLauncherPageItem.getCurrent() == 501) {
                                isApp = true;
                                isBigItem = false;
                            } else if (mLauncherPageItem.getCurrent() == 502) {
                                isApp = false;
                                isBigItem = true;
                            }

                            if (isApp) {
                                int brightnessStatus = getBrightnessStatus();
                                if (mLaunchSpec.getRect(LaunchSpec.BRIGHT_MINUS_TAP_AREA).contains(x, y)) {
                                    // Brightness changes only when the status is positive or -1.
                                    // With a status of 0 the tap is not claimed, and since the
                                    // else-if chain stops here, the launcher bar rects are not
                                    // tested either.
                                    if ((brightnessStatus > 0) || (brightnessStatus == -1)) {
                                        areaRect = mLaunchSpec.getRect(LaunchSpec.BRIGHT_MINUS_TAP_AREA);
                                        setCurrentTouchedArea(areaRect, mTouchRadius);
                                        // Passes true for the minus area and false for the plus
                                        // area.
                                        changeBrightness(true);
                                        hasAreaAction = true;
                                    }
                                } else if (mLaunchSpec.getRect(LaunchSpec.BRIGHT_PLUS_TAP_AREA).contains(x, y)) {
                                    if ((brightnessStatus > 0) || (brightnessStatus == -1)) {
                                        areaRect = mLaunchSpec.getRect(LaunchSpec.BRIGHT_PLUS_TAP_AREA);
                                        setCurrentTouchedArea(areaRect, mTouchRadius);
                                        changeBrightness(false);
                                        hasAreaAction = true;
                                    }
                                } else if (getLBRect(1).contains(x, y)) {
                                    areaRect = getLBRect(1);
                                    setCurrentTouchedArea(areaRect, mTouchRadius);
                                    handleLauncherBarAreaTouch(areaRect, ConfigManager.getInstance().getLbTopLeft());
                                    hasAreaAction = true;
                                } else if (getLBRect(2).contains(x, y)) {
                                    areaRect = getLBRect(2);
                                    setCurrentTouchedArea(areaRect, mTouchRadius);
                                    handleLauncherBarAreaTouch(areaRect, ConfigManager.getInstance().getLbTopMiddle());
                                    hasAreaAction = true;
                                } else if (getLBRect(3).contains(x, y)) {
                                    areaRect = getLBRect(3);
                                    setCurrentTouchedArea(areaRect, mTouchRadius);
                                    handleLauncherBarAreaTouch(areaRect, ConfigManager.getInstance().getLbTopRight());
                                    hasAreaAction = true;
                                } else if (getLBRect(4).contains(x, y)) {
                                    areaRect = getLBRect(4);
                                    setCurrentTouchedArea(areaRect, mTouchRadius);
                                    handleLauncherBarAreaTouch(areaRect, ConfigManager.getInstance().getLbBottomLeft());
                                    hasAreaAction = true;
                                } else if (getLBRect(5).contains(x, y)) {
                                    areaRect = getLBRect(5);
                                    setCurrentTouchedArea(areaRect, mTouchRadius);
                                    handleLauncherBarAreaTouch(areaRect, ConfigManager.getInstance().getLbBottomRight());
                                    hasAreaAction = true;
                                }
                            }

                            if (!hasAreaAction) {
                                // close
                                if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                                    areaRect = mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA);
                                    setCurrentTouchedArea(areaRect, mTouchRadius);
                                    runNormalView();
                                    hasAreaAction = true;
                                }

                                // Shortcut and most-used areas are tested only from page 502 on,
                                // so page 501 reaches this block only for the close area.
                                if (mLauncherPageItem.getCurrent() >= 502) {
                                    int pos = -1;
                                    if (isBigItem) {

                                        if (mLaunchSpec.getRect(LaunchSpec.MOST_USED1_TAP_AREA_BIG).contains(x, y)) {
                                            areaRect = mLaunchSpec.getRect(LaunchSpec.MOST_USED1_TAP_AREA_BIG);
                                            pos = 0;
                                            hasClicked = true;
                                            hasAreaAction = true;
                                        } else if (mLaunchSpec.getRect(LaunchSpec.MOST_USED2_TAP_AREA_BIG).contains(x, y)) {
                                            areaRect = mLaunchSpec.getRect(LaunchSpec.MOST_USED2_TAP_AREA_BIG);
                                            pos = 1;
                                            hasClicked = true;
                                            hasAreaAction = true;
                                        } else if (mLaunchSpec.getRect(LaunchSpec.MOST_USED3_TAP_AREA_BIG).contains(x, y)) {
                                            areaRect = mLaunchSpec.getRect(LaunchSpec.MOST_USED3_TAP_AREA_BIG);
                                            pos = 2;
                                            hasClicked = true;
                                            hasAreaAction = true;
                                        } else if (mLaunchSpec.getRect(LaunchSpec.MOST_USED4_TAP_AREA_BIG).contains(x, y)) {
                                            areaRect = mLaunchSpec.getRect(LaunchSpec.MOST_USED4_TAP_AREA_BIG);
                                            pos = 3;
                                            hasClicked = true;
                                            hasAreaAction = true;
                                        }
                                    } else {
                                        // Launcher mode 1 uses six small shortcut areas and leaves
                                        // hasClicked false. Every other mode uses four big areas
                                        // and sets it, as the most-used items do.
                                        if (ConfigManager.getInstance().getLauncherMode() == 1) {
                                            if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT1_TAP_AREA).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT1_TAP_AREA);
                                                pos = 0;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT2_TAP_AREA).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT2_TAP_AREA);
                                                pos = 1;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT3_TAP_AREA).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT3_TAP_AREA);
                                                pos = 2;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT4_TAP_AREA).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT4_TAP_AREA);
                                                pos = 3;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT5_TAP_AREA).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT5_TAP_AREA);
                                                pos = 4;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT6_TAP_AREA).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT6_TAP_AREA);
                                                pos = 5;
                                                hasAreaAction = true;
                                            }
                                        } else {
                                            if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT1_TAP_AREA_BIG).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT1_TAP_AREA_BIG);
                                                pos = 0;
                                                hasClicked = true;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT2_TAP_AREA_BIG).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT2_TAP_AREA_BIG);
                                                pos = 1;
                                                hasClicked = true;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT3_TAP_AREA_BIG).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT3_TAP_AREA_BIG);
                                                pos = 2;
                                                hasClicked = true;
                                                hasAreaAction = true;
                                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT4_TAP_AREA_BIG).contains(x, y)) {
                                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT4_TAP_AREA_BIG);
                                                pos = 3;
                                                hasClicked = true;
                                                hasAreaAction = true;
                                            }
                                        }
                                    }

                                    // pos stays -1 when no slot matched, so handleLauncherTap
                                    // receives only 0 to 3, or 0 to 5 in launcher mode 1.
                                    if (pos >= 0) {
                                        handleLauncherTap(pos, isBigItem, areaRect, x, y, hasClicked);
                                    }
                                }
                            }
                        }
                    }
                }

                // music
                if (AnimationManager.getInstance().getCurrentDrawMode() == 6) {
                    if (!hasAreaAction) {
                        // Without a connected node only the close area responds; the volume and
                        // playback controls are checked only while connected.
                        if (!isNodeConnected()) {
                            if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                                runNormalView();
                                hasAreaAction = true;
                            }
                        } else {
                            if (mMusicSpec.getRect(MusicSpec.SOUND_DECREASE_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mMusicSpec.getRect(MusicSpec.SOUND_DECREASE_TAP_AREA), mTouchRadius);
                                // Volume goes through handleSound and playback through
                                // handleMusic, each action looked up by its string key through
                                // TapAction.getItem.
                                LauncherManager.getInstance().handleSound(TapAction.getItem(getApplicationContext(), "PHONE_ACTION_DECREASE_VOLUME"));
                                hasAreaAction = true;
                            } else if (mMusicSpec.getRect(MusicSpec.SOUND_INCREASE_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mMusicSpec.getRect(MusicSpec.SOUND_INCREASE_TAP_AREA), mTouchRadius);
                                LauncherManager.getInstance().handleSound(TapAction.getItem(getApplicationContext(), "PHONE_ACTION_INCREASE_VOLUME"));
                                hasAreaAction = true;
                            } else if (mMusicSpec.getRect(MusicSpec.PLAY_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mMusicSpec.getRect(MusicSpec.PLAY_TAP_AREA), mTouchRadius);
                                LauncherManager.getInstance().handleMusic(TapAction.getItem(getApplicationContext(), "PHONE_ACTION_MUSIC_PLAY_PAUSE"));
                                hasAreaAction = true;
                            } else if (mMusicSpec.getRect(MusicSpec.PREV_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mMusicSpec.getRect(MusicSpec.PREV_TAP_AREA), mTouchRadius);
                                LauncherManager.getInstance().handleMusic(TapAction.getItem(getApplicationContext(), "PHONE_ACTION_MUSIC_PREV"));
                                hasAreaAction = true;
                            } else if (mMusicSpec.getRect(MusicSpec.NEXT_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mMusicSpec.getRect(MusicSpec.NEXT_TAP_AREA), mTouchRadius);
                                LauncherManager.getInstance().handleMusic(TapAction.getItem(getApplicationContext(), "PHONE_ACTION_MUSIC_NEXT"));
                                hasAreaAction = true;
                            } else if (mMusicSpec.getRect(MusicSpec.STOP_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mMusicSpec.getRect(MusicSpec.STOP_TAP_AREA), mTouchRadius);
                                LauncherManager.getInstance().handleMusic(TapAction.getItem(getApplicationContext(), "PHONE_ACTION_MUSIC_STOP"));
                                hasAreaAction = true;
                            } else if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                                runNormalView();
                                hasAreaAction = true;
                            }
                        }
                    }
                }

                // quick action details
                if (AnimationManager.getInstance().getCurrentDrawMode() == 7 ||
                        AnimationManager.getInstance().getCurrentDrawMode() == 10 ||
                        AnimationManager.getInstance().getCurrentDrawMode() == 11) {
                    if (!hasAreaAction) {
                        int pos = -1;

                        if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                            runNormalView();
                            hasAreaAction = true;
                        }

                        if (!hasAreaAction) {
                            Rect areaRect = null;
                            if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT1_TAP_AREA_BIG).contains(x, y)) {
                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT1_TAP_AREA_BIG);
                                pos = 0;
                                hasAreaAction = true;
                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT2_TAP_AREA_BIG).contains(x, y)) {
                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT2_TAP_AREA_BIG);
                                pos = 1;
                                hasAreaAction = true;
                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT3_TAP_AREA_BIG).contains(x, y)) {
                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT3_TAP_AREA_BIG);
                                pos = 2;
                                hasAreaAction = true;
                            } else if (mLaunchSpec.getRect(LaunchSpec.SHORTCUT4_TAP_AREA_BIG).contains(x, y)) {
                                areaRect = mLaunchSpec.getRect(LaunchSpec.SHORTCUT4_TAP_AREA_BIG);
                                pos = 3;
                                hasAreaAction = true;
                            }

                            if (pos >= 0) {
                                handleQATap(pos, areaRect, x, y);
                            }
                        }
                    }
                }

                // toggles
                if (AnimationManager.getInstance().getCurrentDrawMode() == 8) {
                    if (!hasAreaAction) {
                        int pos = -1;
                        Rect areaRect = null;

                        if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                            runNormalView();
                            hasAreaAction = true;
                        }

                        if (!hasAreaAction) {
                            // Precedence here is center-top, then center, then left and right. A
                            // tap on the center area sets no position and is not claimed, so it
                            // continues to the paging and fallback checks. The only positions
                            // produced are 5, 3 and 4.
                            if (!mToggleSpec.getRect(ToggleSpec.TOGGLE_CENTER_TOP_TAP_AREA).contains(x, y)) {
                                if (!mToggleSpec.getRect(ToggleSpec.TOGGLE_CENTER_TAP_AREA).contains(x, y)) {
                                    if (mToggleSpec.getRect(ToggleSpec.TOGGLE_LB_TAP_AREA).contains(x, y)) {
                                        areaRect = mToggleSpec.getRect(ToggleSpec.TOGGLE_LB_TAP_AREA);
                                        pos = 3;
                                        hasAreaAction = true;
                                    } else if (mToggleSpec.getRect(ToggleSpec.TOGGLE_RB_TAP_AREA).contains(x, y)) {
                                        areaRect = mToggleSpec.getRect(ToggleSpec.TOGGLE_RB_TAP_AREA);
                                        pos = 4;
                                        hasAreaAction = true;
                                    }
                                }
                            } else {
                                areaRect = mToggleSpec.getRect(ToggleSpec.TOGGLE_CENTER_TOP_TAP_AREA);
                                pos = 5;
                                hasAreaAction = true;
                            }

                            if (pos >= 0) {
                                handleToggleTap(pos, areaRect, x, y);
                            }
                        }
                    }
                }

                // flashlight
                if (AnimationManager.getInstance().getCurrentDrawMode() == 9) {
                    if (!hasAreaAction) {
                        if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                            // Called with false before leaving, the same call made below for any
                            // unclaimed tap. So every tap in mode 9 except the flash and color
                            // controls makes it.
                            setNightModeBrightnessForFlashlight(false);
                            runNormalView();
                            hasAreaAction = true;
                        }

                        if (!hasAreaAction) {
                            if (mFlashSpec.getRect(FlashSpec.FLASH_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mFlashSpec.getRect(FlashSpec.FLASH_TAP_AREA), mTouchRadius);
                                onFlashLightStateChange();
                                hasAreaAction = true;
                            } else if (mFlashSpec.getRect(FlashSpec.COLOR_TAP_AREA).contains(x, y)) {
                                setCurrentTouchedArea(mFlashSpec.getRect(FlashSpec.COLOR_TAP_AREA), mTouchRadius);
                                onFlashLightColorChange();
                                hasAreaAction = true;
                            }
                        }

                        if (!hasAreaAction) {
                            setNightModeBrightnessForFlashlight(false);
                        }
                    }
                }

                // Modes 12 and 13 offer only the close area.
                if (AnimationManager.getInstance().getCurrentDrawMode() == 12) {
                    if (!hasAreaAction) {
                        if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                            runNormalView();
                            hasAreaAction = true;
                        }
                    }
                }

                if (AnimationManager.getInstance().getCurrentDrawMode() == 13) {
                    if (!hasAreaAction) {
                        if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                            runNormalView();
                            hasAreaAction = true;
                        }
                    }
                }

                // tracker
                if (AnimationManager.getInstance().getCurrentDrawMode() == 15) {
                    if (!hasAreaAction) {
                        if (mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.CLOSE_TAP_AREA), mTouchRadius);
                            runNormalView();
                            hasAreaAction = true;
                        }

                        if (mLauncherPageItem.getCurrent() >= 151) {
                            if (!hasAreaAction) {
                                // Minus calls removeItem and plus calls addItem, once per tap.
                                if (mFSpec.getRect(FeatureSpec.TRACKER_MINUS_TAP_AREA).contains(x, y)) {
                                    setCurrentTouchedArea(mFSpec.getRect(FeatureSpec.TRACKER_MINUS_TAP_AREA), mTouchRadius);
                                    TrackerManager.getInstance().removeItem();
                                    hasAreaAction = true;
                                } else if (mFSpec.getRect(FeatureSpec.TRACKER_PLUS_TAP_AREA).contains(x, y)) {
                                    setCurrentTouchedArea(mFSpec.getRect(FeatureSpec.TRACKER_PLUS_TAP_AREA), mTouchRadius);
                                    TrackerManager.getInstance().addItem();
                                    hasAreaAction = true;
                                }
                            }
                        }
                    }
                }


                // weather
                if (AnimationManager.getInstance().getCurrentDrawMode() == 2) {
                    if (!hasAreaAction) {
                        if (mWeatherPageItem.getCurrent() == 201) {
                            // Refresh is offered only on the first weather page and is suppressed
                            // while the last weather info reports an error. With no weather info
                            // yet, the tap is allowed.
                            if (mWeatherD1Spec.getRect("AREA_REFRESH_WEATHER_COO").contains(x, y) &&
                                    !(mLastWeatherInfo != null && mLastWeatherInfo.isError())) {
                                // Highlights a square of side mTouchRadius centered on the tap
                                // instead of the refresh rect. With mTouchRadius 40 at (100, 100)
                                // it spans (80, 80) to (120, 120). Integer division makes a radius
                                // of 41 give 20 on each side.
                                setCurrentTouchedArea(new Rect(x - mTouchRadius / 2, y - mTouchRadius / 2,
                                        x + mTouchRadius / 2, y + mTouchRadius / 2), mTouchRadius);
                                runWeatherUpdate();
                                hasAreaAction = true;
                            }
                        }
                    }
                }

                // app detail of a launcher item
                if (AnimationManager.getInstance().getCurrentDrawMode() == 500) {
                    if (!hasAreaAction) {
                        // Fetched once up front, so the app-info, run and uninstall branches all
                        // act on this same pending item.
                        LauncherItem li = LauncherManager.getInstance().getPendingLauncherItem();

                        if (mLaunchSpec.getRect(LaunchSpec.BOTTOM_CLOSE_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.BOTTOM_CLOSE_TAP_AREA),
                                    mTouchRadius);
                            AnimationManager.getInstance().setCurrentDrawMode(5);
                            hasAreaAction = true;
                        } else if (mLaunchSpec.getRect(LaunchSpec.ACTION_APP_INFO_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.ACTION_APP_INFO_TAP_AREA),
                                    mTouchRadius);
                            runAppInfoIntent(li);
                            AnimationManager.getInstance().setCurrentDrawMode(5);
                            hasAreaAction = true;
                        } else if (mLaunchSpec.getRect(LaunchSpec.ACTION_APP_RUN_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.ACTION_APP_RUN_TAP_AREA),
                                    mTouchRadius);
                            // The mode is set back to 5 before the item is launched. The most-used
                            // list is refreshed only when the pending item was not opened from
                            // that list.
                            AnimationManager.getInstance().setCurrentDrawMode(5);
                            LauncherManager.getInstance().handleLauncherItem(li, true);
                            if (!LauncherManager.getInstance().isPendingMostUsed())
                                LauncherManager.getInstance().refreshTopMostUsed();
                            hasAreaAction = true;
                        } else if (mLaunchSpec.getRect(LaunchSpec.ACTION_APP_UNINSTALL_TAP_AREA).contains(x, y)) {
                            setCurrentTouchedArea(mLaunchSpec.getRect(LaunchSpec.ACTION_APP_UNINSTALL_TAP_AREA),
                                    mTouchRadius);
                            // System apps get an error message instead, and the screen stays in
                            // mode 500.
                            if (!li.isSystemApp()) {
                                runUninstallIntent(li);
                                AnimationManager.getInstance().setCurrentDrawMode(5);
                            } else {
                                showMessage(R.string.app_action_uninstall_error);
                            }
                            hasAreaAction = true;
                        }

                        // Any tap in mode 500 that misses the four actions closes the detail and
                        // is claimed. So the paging check and checkAreaWithoutAction never run
                        // while this screen is open.
                        if (!hasAreaAction) {
                            closeAppDetail(x, y);
                            hasAreaAction = true;
                        }
                    }
                }

                // Paging moves a page item only in modes 2, 4, 5, 1 and 15. In any other mode with
                // a pending detail mode, a tap on these areas still starts the animation and is
                // claimed.
                if (AnimationManager.getInstance().hasPendingDetailMode()) {
                    if (!hasAreaAction) {
                        if (mNextDetailItemArea.contains(x, y)) {
                            setCurrentTouchedArea(mNextDetailItemArea, mTouchRadius);

                            if (AnimationManager.getInstance().getCurrentDrawMode() == 2) {
                                mWeatherPageItem.setNext();
                            } else if (AnimationManager.getInstance().getCurrentDrawMode() == 4) {
                                mFitPageItem.setNext();
                            } else if (AnimationManager.getInstance().getCurrentDrawMode() == 5) {
                                mLauncherPageItem.setNext();
                            } else if (AnimationManager.getInstance().getCurrentDrawMode() == 1) {
                                mBatteryPageItem.setNext();
                            }else if (AnimationManager.getInstance().getCurrentDrawMode() == 15) {
                                mTrackerPageItem.setNext();
                            }

                            // mColorAlfaValueAnimator is started after every page change, in
                            // either direction.
                            startAnimation(mColorAlfaValueAnimator);
                            hasAreaAction = true;
                        } else if (mPrevDetailItemArea.contains(x, y)) {
                            setCurrentTouchedArea(mPrevDetailItemArea, mTouchRadius);

                            if (AnimationManager.getInstance().getCurrentDrawMode() == 2) {
                                mWeatherPageItem.setPrev();
                            } else if (AnimationManager.getInstance().getCurrentDrawMode() == 4) {
                                mFitPageItem.setPrev();
                            } else if (AnimationManager.getInstance().getCurrentDrawMode() == 5) {
                                mLauncherPageItem.setPrev();
                            } else if (AnimationManager.getInstance().getCurrentDrawMode() == 1) {
                                mBatteryPageItem.setPrev();
                            }else if (AnimationManager.getInstance().getCurrentDrawMode() == 15) {
                                mTrackerPageItem.setPrev();
                            }

                            startAnimation(mColorAlfaValueAnimator);
                            hasAreaAction = true;
                        }
                    }
                }

                // Fallback for detail-mode taps that nothing above claimed.
                if (!hasAreaAction) {
                    checkAreaWithoutAction(x, y);
                }
                break;

            // The checks run in a fixed order that sets precedence where areas overlap: the right,
            // left and middle indicators, home, the two top shortcuts, then the middle quick
            // action.
            case 0:

                if (mRightIndicatorArea.contains(x, y)) {
                    // The third argument differs per area: 2 for right, 0 for left, 1 for middle,
                    // and 8 and 7 for the two top shortcuts.
                    mPendingTouchIndicator = new PendingTouchIndicator(mPlaceHolder3TouchHighlightAreaRect,
                            ConfigManager.getInstance().getIndicatorRight(),
                            2);
                    setCurrentTouchedArea(mPendingTouchIndicator.getTouchArea(), mTouchRadius);
                    // With auto-lock state 0 the auto-lock view is shown instead of the action.
                    // The pending indicator is stored first either way.
                    if (ConfigManager.getInstance().getAutoLockState() != 0) {
                        handleIndicatorAreaTouch(mPendingTouchIndicator);
                    } else {
                        runAutoLockView();
                    }
                } else if (mLeftIndicatorArea.contains(x, y)) {
                    mPendingTouchIndicator = new PendingTouchIndicator(mPlaceHolder1TouchHighlightAreaRect,
                            ConfigManager.getInstance().getIndicatorLeft(),
                            0);
                    setCurrentTouchedArea(mPendingTouchIndicator.getTouchArea(), mTouchRadius);
                    if (ConfigManager.getInstance().getAutoLockState() != 0) {
                        handleIndicatorAreaTouch(mPendingTouchIndicator);
                    } else {
                        runAutoLockView();
                    }
                } else if (mMidIndicatorArea.contains(x, y)) {
                    mPendingTouchIndicator = new PendingTouchIndicator(mPlaceHolder2TouchHighlightAreaRect,
                            ConfigManager.getInstance().getIndicatorMid(),
                            1);
                    setCurrentTouchedArea(mPendingTouchIndicator.getTouchArea(), mTouchRadius);
                    if (ConfigManager.getInstance().getAutoLockState() != 0) {
                        handleIndicatorAreaTouch(mPendingTouchIndicator);
                    } else {
                        runAutoLockView();
                    }
                } else if (mHomeTouchHighlightAreaRect.contains(x, y)) {
                    setCurrentTouchedArea(mHomeTouchHighlightAreaRect, mTouchRadius);
                    // Home and the middle quick action store a Runnable that repeats the same call
                    // made directly below when the state is not 0.
                    mPendingTouchIndicator = new PendingTouchIndicator(new Runnable() {
                        @Override
                        public void run() {
                            runHomeView();
                        }
                    });
                    if (ConfigManager.getInstance().getAutoLockState() != 0) {
                        runHomeView();
                    } else {
                        runAutoLockView();
                    }
                } else if (mPlaceHolder_4_2_TouchHighlightAreaRect.contains(x, y)
                        && ConfigManager.getInstance().showTopShortcuts()) {
                    mPendingTouchIndicator = new PendingTouchIndicator(mPlaceHolder_4_2_TouchHighlightAreaRect,
                            ConfigManager.getInstance().getIndicator2(),
                            8);
                    setCurrentTouchedArea(mPendingTouchIndicator.getTouchArea(), mTouchRadius);
                    if (ConfigManager.getInstance().getAutoLockState() != 0) {
                        handleIndicatorAreaTouch(mPendingTouchIndicator);
                    } else {
                        runAutoLockView();
                    }
                } else if (mPlaceHolder_5_10_TouchHighlightAreaRect.contains(x, y)
                        && ConfigManager.getInstance().showTopShortcuts()) {
                    mPendingTouchIndicator = new PendingTouchIndicator(mPlaceHolder_5_10_TouchHighlightAreaRect,
                            ConfigManager.getInstance().getIndicator10(),
                            7);
                    setCurrentTouchedArea(mPendingTouchIndicator.getTouchArea(), mTouchRadius);
                    if (ConfigManager.getInstance().getAutoLockState() != 0) {
                        handleIndicatorAreaTouch(mPendingTouchIndicator);
                    } else {
                        runAutoLockView();
                    }
                } else if (mQAHighlightAreaRect.contains(x, y)
                        && ConfigManager.getInstance().isQaMiddleEnabled()) {
                    setCurrentTouchedArea(mQAHighlightAreaRect, mTouchRadius);
                    mPendingTouchIndicator = new PendingTouchIndicator(new Runnable() {
                        @Override
                        public void run() {
                            runQADetail(7);
                        }
                    });
                    if (ConfigManager.getInstance().getAutoLockState() != 0) {
                        runQADetail(7);
                    } else {
                        runAutoLockView();
                    }
                } else {
                    // Reached when no mode-0 area matched or the setting for the matched area was
                    // off.
                    setShowHighlightedTouchedArea(mTouchRadius);
                    onTappedOutsideAllActiveAreas();
                }
                break;
        }
        return hasAreaAction;
    }




}
