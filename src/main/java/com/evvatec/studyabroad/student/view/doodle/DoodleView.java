/*
 * Implements a shared whiteboard on a transparent SurfaceView. Local touches become Action objects
 * in paintChannel, which are drawn and then sent through a TransactionManager. Transactions from
 * other members arrive through onTransaction and are replayed into playback channels kept per
 * board and per sender. Every redraw goes through drawHistoryActions, which wipes the surface,
 * fills bgColor and repaints every stored action of the current board, so no frame relies on what
 * an earlier frame left behind. Boards are keyed by a numeric id string, and coordinates are sent
 * divided by the surface size (xZoom, yZoom) and multiplied back on receipt. init(sessionId, ...)
 * must run in PAINT or BOTH mode before the paint setters, because they dereference the local
 * channels.
 */
package com.evvatec.studyabroad.student.view.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.evvatec.studyabroad.student.mvp.model.entity.CoordinateBean;
import com.evvatec.studyabroad.student.utils.DemoCache;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.view.doodle.action.Action;
import com.evvatec.studyabroad.student.view.doodle.action.MyArc;
import com.evvatec.studyabroad.student.view.doodle.action.MyArrow;
import com.evvatec.studyabroad.student.view.doodle.action.MyBall;
import com.evvatec.studyabroad.student.view.doodle.action.MyBroken;
import com.evvatec.studyabroad.student.view.doodle.action.MyCartesianCoordinates;
import com.evvatec.studyabroad.student.view.doodle.action.MyCircle;
import com.evvatec.studyabroad.student.view.doodle.action.MyCoordinate;
import com.evvatec.studyabroad.student.view.doodle.action.MyDoodle;
import com.evvatec.studyabroad.student.view.doodle.action.MyEllipse;
import com.evvatec.studyabroad.student.view.doodle.action.MyEraser;
import com.evvatec.studyabroad.student.view.doodle.action.MyIsoscelesTriangle;
import com.evvatec.studyabroad.student.view.doodle.action.MyLine;
import com.evvatec.studyabroad.student.view.doodle.action.MyPath;
import com.evvatec.studyabroad.student.view.doodle.action.MyQuadrilateral;
import com.evvatec.studyabroad.student.view.doodle.action.MyRuler;
import com.evvatec.studyabroad.student.view.doodle.action.MyTriangle;
import com.evvatec.studyabroad.student.view.doodle.action.MyWaveform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.simple.eventbus.EventBus;

/**
 * Acts as both the drawing surface (through the SurfaceHolder callbacks) and the receiver of
 * remote transactions (through TransactionObserver), so it holds the state for local input and for
 * playback.
 */
public class DoodleView extends SurfaceView implements SurfaceHolder.Callback, TransactionObserver {
    /**
     * Tool keys compared against paintType in onTouchEvent, onActionStart and setAction. Keys 1,
     * 4, 6 and 7 have no case in onActionStart, so a touch with one of them falls to the default
     * branch and creates no action.
     */
    private final int    DEFAULT_TYPE_KEY_POINT                  = 1; // default key for one point
    private final int    DEFAULT_TYPE_KEY_PATH                   = 2; // default key for path
    private final int    DEFAULT_TYPE_KEY_LINE                   = 3; // default key for one line
    private final int    DEFAULT_TYPE_KEY_RECT                   = 4; // default key for rectangle
    private final int    DEFAULT_TYPE_KEY_CIRCLE                 = 5; // default key for Circle
    private final int    DEFAULT_TYPE_KEY_FILLED_RECT            = 6; // default key for filled rect
    private final int    DEFAULT_TYPE_KEY_FILLED_CIRCLE          = 7; // default key for filled circle

    /**
     * Keys 8 and 9 build MyTriangle with variant index 0 and 1, both in onActionStart and in
     * setAction.
     */
    private final int    DEFAULT_TYPE_KEY_ISOSCELES_TRIANGLE1 = 8; // 绘制三角形1
    private final int    DEFAULT_TYPE_KEY_ISOSCELES_TRIANGLE2 = 9; // 绘制三角形2
    /**
     * Keys 10 to 13 build MyIsoscelesTriangle with variant indexes 0 to 3, in the same order as
     * the key numbers.
     */
    private final int    DEFAULT_TYPE_KEY_TRIANGLE1 = 10; // 绘制等腰三角形1
    private final int    DEFAULT_TYPE_KEY_TRIANGLE2 = 11; // 绘制等腰三角形2
    private final int    DEFAULT_TYPE_KEY_TRIANGLE3 = 12; // 绘制等腰三角形3
    private final int    DEFAULT_TYPE_KEY_TRIANGLE4 = 13; // 绘制等腰三角形4

    /**
     * Keys 14 to 21 all build MyQuadrilateral and differ only in the variant index passed, 0 for
     * key 14 up to 7 for key 21.
     */
    private final int    DEFAULT_TYPE_KEY_QUADRILATERAL1 = 14; // 绘制四边形1
    private final int    DEFAULT_TYPE_KEY_QUADRILATERAL2 = 15; // 绘制四边形2
    private final int    DEFAULT_TYPE_KEY_QUADRILATERAL3 = 16; // 绘制四边形3
    private final int    DEFAULT_TYPE_KEY_QUADRILATERAL4 = 17; // 绘制四边形4
    private final int    DEFAULT_TYPE_KEY_QUADRILATERAL5 = 18; // 绘制四边形5
    private final int    DEFAULT_TYPE_KEY_QUADRILATERAL6 = 19; // 绘制四边形6
    private final int    DEFAULT_TYPE_KEY_QUADRILATERAL7 = 20; // 绘制四边形7
    private final int    DEFAULT_TYPE_KEY_QUADRILATERAL8 = 21; // 绘制四边形8

    /**
     * Arrow, coordinate and Cartesian keys pass variant 1, the ruler passes 3 and the ball passes
     * 7. Each is drawn once at the touch point and sent straight away.
     */
    private final int    DEFAULT_TYPE_KEY_ARROW  = 22; // 绘制箭头
    private final int    DEFAULT_TYPE_KEY_RULER  = 23; // 绘尺子
    private final int    DEFAULT_TYPE_KEY_COORDINATE  = 24; // 绘制坐标系
    private final int    DEFAULT_TYPE_KEY_CARTESIANCOORDINATES  = 25; // 绘制坐标系笛卡尔坐标系
    private final int    DEFAULT_TYPE_KEY_BALL                  = 26; // 绘制球

    /**
     * Ellipse keys pass variants 0 and 1, and the four arc keys pass variants 0 to 3. Waveform and
     * broken line pass 1.
     */
    private final int    DEFAULT_TYPE_KEY_ELLIPSE1                  = 27; // 绘制椭圆
    private final int    DEFAULT_TYPE_KEY_ELLIPSE2                  = 28; // 绘制椭圆
    private final int    DEFAULT_TYPE_KEY_WAVEFORM                  = 29; // 绘制波形
    private final int    DEFAULT_TYPE_KEY_BROKEN                  = 30; // 绘制折线
    private final int    DEFAULT_TYPE_KEY_ARC1  = 31; // 绘圆弧形1
    private final int    DEFAULT_TYPE_KEY_ARC2  = 32; // 绘圆弧形2
    private final int    DEFAULT_TYPE_KEY_ARC3  = 33; // 绘圆弧形3
    private final int    DEFAULT_TYPE_KEY_ARC4  = 34; // 绘圆弧形4

    /**
     * The eraser action is built with bgColor as its colour and is never sent, unlike the shape
     * keys; setEraseType is the only code that selects it.
     */
    private final int    DEFAULT_TYPE_KEY_ERASER                 = 35; // default key for eraser

    /**
     * PAINT creates the local paint and laser channels, PLAYBACK registers this view for remote
     * transactions, and BOTH does both inside init(sessionId, ...).
     */
    public enum Mode {
        PAINT, PLAYBACK, BOTH
    }

    /**
     * Called from onTransaction for each flip transaction with no null check, so a listener must
     * be supplied to init whenever flips can arrive.
     */
    public interface FlipListener {
        void onFlipPage(Transaction t);
    }

    private final String TAG = "DoodleView";

    /**
     * Per-board resources keyed by the board id as a string. The active paintChannel, laserChannel
     * and transactionManager fields point at entries here after a board switch.
     */
    private Map<String, DoodleChannel>       paintChannelMap       = new ConcurrentHashMap<String, DoodleChannel>();
    private Map<String, DoodleChannel>       laserChannelMap       = new ConcurrentHashMap<String, DoodleChannel>();
    private Map<String, TransactionManager>  transactionManagerMap = new ConcurrentHashMap<String, TransactionManager>();
    /**
     * Stamped on every locally created action; back compares action user ids with the requested
     * uuid to choose what to remove.
     */
    private String                           userId;
    private SurfaceHolder                    surfaceHolder;
    /**
     * Local channel: action is the stroke being drawn and actions are the finished ones. Null in
     * PLAYBACK-only mode, which makes every onPaintAction* method return early.
     */
    private DoodleChannel                    paintChannel;
    /**
     * Mirrors paintChannel.action while a local stroke is open, and also collects finished remote
     * actions, so drawHistoryActions paints its list last, above everything else.
     */
    private DoodleChannel                    laserChannel;
    /**
     * Replaced by init, setGuidanceValue and every board switch; the sending methods always use
     * whichever manager is current at call time.
     */
    private TransactionManager               transactionManager;
    /**
     * Current tool size and type, copied onto the channels of whichever board becomes active and
     * onto new playback channels.
     */
    private int                              paintSize;
    private int                              paintType;

    /**
     * doodleId is the board being shown and drawn on. new_doodleId is the board that
     * onMultiTransactionsDraw switches back to after replaying strokes for other boards.
     */
    private int                              doodleId              = 1;
    private int                              new_doodleId          = 1;

    private Context                          context;

    private List<MyDoodle>                   doodleList            = new ArrayList<>();
    /**
     * Board id to (sender account to playback channel). drawHistoryActions reads only the inner
     * map of the current doodleId.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<String, DoodleChannel>> playbackChannelsMap   = new ConcurrentHashMap<String, ConcurrentHashMap<String, DoodleChannel>>();
    /**
     * Holds the inner map last fetched by initPlaybackChannel, so it tracks the board of the most
     * recent remote transaction.
     */
    private ConcurrentHashMap<String, DoodleChannel> playbackChannelMap    = new ConcurrentHashMap<String, DoodleChannel>();

    private String                           toAccount;
    private String                           sessionId;
    private Mode                             mode;

    /**
     * Filled under every repaint and used as the eraser colour. The transparent default lets
     * content behind the surface show through.
     */
    private int                              bgColor               = Color.TRANSPARENT;
    private int                              paintColor            = Color.BLACK;
    private MyDoodle myDoodle;

    private FlipListener                     flipListener;
    /**
     * Start at 1 but surfaceChanged overwrites them with the surface width and height in pixels.
     * They are divisors when sending and multipliers when receiving.
     */
    private float                            xZoom                 = 1.0f;
    private float                            yZoom                 = 1.0f;
    /**
     * Subtracted from the raw screen coordinates in onTouchEvent and passed to path and eraser
     * actions, mapping screen positions onto the surface.
     */
    private float                            paintOffsetY          = 0.0f;
    private float                            paintOffsetX          = 0.0f;
    /**
     * When false, onTouchEvent consumes every event without drawing.
     */
    private boolean                          enableView            = true;

    /**
     * Set and cleared by the surface callbacks; the drawing code relies on lockCanvas returning
     * null instead of reading this flag.
     */
    private boolean                          isSurfaceViewCreated  = false;
    /**
     * Ensures onResume replays the session's sync cache at most once per view instance.
     */
    private boolean                          isSyncAlready         = false;
    /**
     * Per-account log of sent and received transactions, kept in order so back can pop the last
     * stroke from the end.
     */
    private Map<String, List<Transaction>>   userDataMap           = new HashMap<String, List<Transaction>>();
    private Bitmap                           cacheBitmap           = null;
    /**
     * Records the size in use just before a switch to size 60 or 10; see setPaintSize.
     */
    private int                              lastPaintSize         = 0;
    /**
     * Last remote point in normalised units, shared across all senders and boards, used to skip
     * repeated move points.
     */
    private float                            oldX                  = 0f;
    private float                            oldY                  = 0f;
    private Bitmap bitmap;
    /**
     * Current board id, set by choseDoodleChannel; setImageView stores its bitmap under this key,
     * and the key stays null until a board is chosen.
     */
    private String key;
    private Map<String, Bitmap> bitmapMap = new HashMap<String, Bitmap>();
    /**
     * Guidance value sent by setGuidanceValue and overwritten by incoming guidance transactions
     * before being posted on the event bus.
     */
    private int guidance = 1;

    /**
     * Each constructor calls the private init() so the surface callbacks and transparency are set
     * however the view is inflated. The session-level init must still be called separately.
     */
    public DoodleView(Context context) {
        super(context);
        init();
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DoodleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds a fresh TransactionManager for the session rather than taking the current board's
     * entry from transactionManagerMap, then sends the value with coordinates (0, 0). The field
     * stays pointed at this new manager until the next board switch.
     */
    public void setGuidanceValue(int guidance){
        this.guidance = guidance;
        transactionManager = new TransactionManager(sessionId, toAccount, context);
        transactionManager.sendGuidanceTransaction(0,0,guidance);
    }

    /**
     * Registers this view for surface lifecycle callbacks. setZOrderOnTop together with a
     * TRANSPARENT pixel format puts the surface above the window while letting its transparent
     * pixels show what lies beneath.
     */
    private void init() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        setZOrderOnTop(true);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);    // transparent
        setFocusable(true);
    }

    /**
     * Session setup. It must come before any drawing, because it creates the TransactionManager
     * and, depending on the mode, the local channels or the observer registration.
     */
    public void init(String sessionId, String toAccount, Mode mode, int backgroundColor, int paintColor, Context context,
            FlipListener flipListener,String userId) {
        // Raises the shared flag in TransactionCenter; end() lowers it again.
        TransactionCenter.getInstance().setDoodleViewInited(true);
        this.sessionId = sessionId;
        this.toAccount = toAccount;
        this.mode = mode;
        this.flipListener = flipListener;
        this.context = context;
        this.userId=userId;

        transactionManager = new TransactionManager(sessionId, toAccount, context);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        // Both local channels start at size 1 and are created only in PAINT and BOTH modes. In
        // PLAYBACK mode they stay null until a board switch fills them from the maps.
        if (mode == Mode.PAINT || mode == Mode.BOTH) {
            paintChannel = new DoodleChannel();
            laserChannel = new DoodleChannel();
            laserChannel.setSize(1);
            paintChannel.setSize(1);
        }

        // Only PLAYBACK and BOTH modes register for onTransaction, so a PAINT-only view never sees
        // remote strokes.
        if (mode == Mode.PLAYBACK || mode == Mode.BOTH) {
            transactionManager.registerTransactionObserver(this);
        }

        this.bgColor = backgroundColor;
        this.paintColor = paintColor;
        // paintColor is applied only to paintChannel here. laserChannel receives its colour later
        // through setPaintColor or a board switch.
        if (paintChannel != null) {
            paintChannel.setColor(paintColor);
        }
        // Starts with an empty log and empty channels, and repaints the surface with bgColor if it
        // is already available.
        clearAll();
    }

    /**
     * 延时后重绘历史笔迹，并处理尚未绘制的同步数据
     */
    public void onResume() {
        // Waits 50 ms on the main looper before drawing so the surface has a chance to exist. If
        // lockCanvas still returns null the run returns early, leaving isSyncAlready false so a
        // later onResume can try again.
        Context    context = getContext();

        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas == null) {
                    return;
                }
                drawHistoryActions(canvas);
                surfaceHolder.unlockCanvasAndPost(canvas);

                // The sync cache maps account to transactions. The viewer's own account is
                // replayed into the local channel with onSyncMyTransactionsDraw, and every other
                // account into playback channels.
                Map<String, List<Transaction>> syncData = TransactionCenter.getInstance().getSyncDataMap(sessionId);
                if (syncData != null && !isSyncAlready) {
                    isSyncAlready = true;

                    // Iterates over a copy, so changes made to the centre's map while replay runs
                    // cannot disturb the loop.
                    Map<String, List<Transaction>> caches = new HashMap<String, List<Transaction>>();
                    caches.putAll(syncData);

                    for (Map.Entry<String, List<Transaction>> entry : caches.entrySet()) {
                        if (entry.getKey().equals(DemoCache.getAccount())) {
                            onSyncMyTransactionsDraw(entry.getValue());
                        } else {
                            onMultiTransactionsDraw(entry.getKey(), entry.getValue());
                        }
                    }
                    // Runs only after every account has been replayed, so the cache is dropped
                    // once it has been consumed.
                    clearSyncData();
                }
            }
        }, 50);
    }

    /**
     * Removes this session's entry from the sync cache and restores the view colour on both local
     * channels. It dereferences both, so it needs PAINT or BOTH mode.
     */
    private void clearSyncData() {
        TransactionCenter.getInstance().getSyncCache().remove(sessionId);
        this.paintChannel.paintColor = paintColor;
        this.laserChannel.paintColor = paintColor;
    }

    /**
     * Ends the manager, drops the session's sync cache and lowers the initialised flag, reversing
     * what init(sessionId, ...) set up.
     */
    public void end() {
        if (transactionManager != null) {
            transactionManager.end();
        }

        Map<String, Map<String, List<Transaction>>> syncData = TransactionCenter.getInstance().getSyncCache();
        if (syncData != null) {
            syncData.remove(sessionId);
        }
        TransactionCenter.getInstance().setDoodleViewInited(false);
    }

    /**
     * Always returns 0.
     */
    public int getTopPx() {
        return 0;
    }

    /**
     * Offsets in screen pixels, subtracted from raw touch coordinates. For example, a surface
     * starting 200 px from the top needs offsetY 200 so a touch at raw y 200 draws at surface y 0.
     */
    public void setPaintOffset(float offsetX, float offsetY) {
        this.paintOffsetX = offsetX;
        this.paintOffsetY = offsetY;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isSurfaceViewCreated = true;
        onPaintBackground();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int i, int width, int height) {
        Log.i(TAG, "surfaceView created, width = " + width + ", height = " + height);
        xZoom = (float) width;
        yZoom = (float) height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceViewCreated = false;
    }

    /**
     * The stored field and both channels receive the colour with alpha forced to 0xFF, so a plain
     * RGB value from the caller is opaque when drawn.
     */
    public void setPaintColor(int paintColor) {
        this.paintColor = convertRGBToARGB(paintColor);
        this.paintChannel.setColor(convertRGBToARGB(paintColor));
        this.laserChannel.setColor(convertRGBToARGB(paintColor));
    }

    /**
     * Applied to a sender's playback channel at each stroke start, using the colour carried by
     * that transaction.
     */
    public void setPlaybackColor(DoodleChannel channel, int paintColor) {
        channel.setColor(convertRGBToARGB(paintColor));
    }

    public void setPlaybackSize(DoodleChannel channel, int size) {
        channel.setSize(size);
    }

    /**
     * Ignores zero or negative sizes. Switching to 60 or 10 first saves the size in use: at size
     * 5, setPaintSize(60) leaves lastPaintSize at 5 and paintSize at 60.
     */
    public void setPaintSize(int paintSize) {
        if (paintSize > 0) {
            if (paintSize == 60 || paintSize == 10) {
                this.lastPaintSize = this.paintSize;
            }
            this.paintChannel.paintSize = paintSize;
            this.laserChannel.paintSize = paintSize;
            this.paintSize = paintSize;
        }
    }

   
    /**
     * Sets the tool on both local channels and on the field that onTouchEvent and onActionStart
     * switch on.
     */
    public void setPaintType(int paintType) {
        this.paintChannel.setType(paintType);
        this.laserChannel.setType(paintType);
        this.paintType = paintType;
    }

    /**
     * Sets paintType to the eraser key and gives both channels bgColor, so erasing paints the
     * background colour over existing strokes.
     */
    public void setEraseType(int eraseType) {
        this.paintType = DEFAULT_TYPE_KEY_ERASER;
        this.paintChannel.setEraseType(bgColor ,eraseType);
        this.laserChannel.setEraseType(bgColor ,eraseType);
    }

    public void setEnableView(boolean enableView) {
        this.enableView = enableView;
    }

    /**
     * 撤销最新的手绘操作
     */
    public boolean paintBack() {
        if (paintChannel == null) {
            return false;
        }

        boolean b = back(DemoCache.getAccount(), true,LoginUserInfoUtils.getLoginUserInfoBean().getWy_uuid());
        transactionManager.sendRevokeTransaction("" + doodleId);
        return b;
    }

    /**
     * Clears locally first and then tells peers. When no manager exists, the clear is local only.
     */
    public void clear() {
        clearAll();
        if (transactionManager != null) {
            transactionManager.sendClearSelfTransaction("" + doodleId);
        }
    }

    /**
     * 发送同步信息准备的信令，他人会清空白板，然后等清空完成的回执，再开始下一步操作
     */
    public void sendSyncPrepare() {
        transactionManager.sendSyncPrepareTransaction();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the gesture within this view while drawing is disabled.
        if (!enableView) {
            return true;
        }

        boolean isValid = true;
        int action = event.getAction();

        switch (action) {
            // Returning false on cancel leaves the in-progress stroke open; it is finished or
            // replaced by the next down or move.
            case MotionEvent.ACTION_CANCEL:
                return false;
        }

        // Raw coordinates are screen-relative, which is why the paint offsets are subtracted here
        // rather than using getX/getY.
        float finalX = event.getRawX();
        float finalY = event.getRawY();

        float x = finalX - paintOffsetX;
        float y = finalY - paintOffsetY;
        Log.i(TAG, "x=" + x + ", y=" + y);

        // Free drawing follows the gesture: down opens a stroke, move extends it and up commits
        // it.
        if (paintType == DEFAULT_TYPE_KEY_PATH) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    onPaintActionStart(x, y,userId);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onPaintActionMove(x, y,userId);
                    break;
                case MotionEvent.ACTION_UP:
                    onPaintActionEnd(x, y,userId);
                    break;
                default:
                    break;
            }
        } else {
            onPaintActionStart(x, y,userId);
            if (paintChannel == null) {
                return false;
            }
            if (paintChannel.action == null) {
                return false;
            }

            // Committing to actions makes the shape part of the history that every later repaint
            // draws.
            paintChannel.actions.add(paintChannel.action);

            // Adds the shape to laserChannel too, so it is also painted in the final pass of
            // drawHistoryActions.
            if (laserChannel != null || laserChannel.action != null) {
                laserChannel.actions.add(paintChannel.action);
                laserChannel.action = null;
            }

            paintChannel.action = null;

            int tempPaintSize = paintSize;
            try {
                // Blocks the thread delivering touch events for half a second before the tool
                // changes, so further events of the same gesture are handled only after the pause.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // After one shape, the tool falls back to the type that ActionTypeEnum.Path reports.
            // This makes each shape a single-use tool.
            setPaintType(ActionTypeEnum.Path.getValue());
        }

        return isValid;
    }

    /**
     * Posts the point, in surface pixels, and the current guidance value on the event bus under
     * the tag "Guidance" for subscribers elsewhere in the app.
     */
    private void guidance(float x, float y) {
        CoordinateBean coordinateBean = new CoordinateBean();
        coordinateBean.setTouchX(x);
        coordinateBean.setTouchY(y);
        coordinateBean.setValue(guidance);
        EventBus.getDefault().post(coordinateBean,"Guidance");
    }

    /**
     * Draws locally first, then, for free drawing only, sends a start step (1) with normalised
     * coordinates and logs it under the viewer's own account. Shapes send themselves inside
     * onActionStart.
     */
    private void onPaintActionStart(float x, float y,String userId) {
        if (paintChannel == null) {
            return;
        }

        onActionStart(x, y,userId);

        if (paintType == DEFAULT_TYPE_KEY_PATH) {
            transactionManager.sendStartTransaction("" + doodleId, x / xZoom, y / yZoom, paintChannel.paintColor,
                paintChannel.paintSize, LoginUserInfoUtils.getLoginUserInfoBean().getWy_uuid());
            saveUserData(DemoCache.getAccount(),
                new Transaction((byte) 1, "" + doodleId, x / xZoom, y / yZoom, paintChannel.paintColor,
                    paintChannel.paintSize,userId), false, false, false);
        }
    }

    /**
     * Same pattern as the start, with move step 2. The log entry lets back and sync replay the
     * stroke later.
     */
    private void onPaintActionMove(float x, float y,String userId) {
        if (paintChannel == null) {
            return;
        }

        onActionMove(x, y,userId);

        if (paintType == DEFAULT_TYPE_KEY_PATH) {
            transactionManager.sendMoveTransaction("" + doodleId, x / xZoom, y / yZoom, paintChannel.paintColor,
                paintChannel.paintSize,LoginUserInfoUtils.getLoginUserInfoBean().getWy_uuid());
            saveUserData(DemoCache.getAccount(),
                new Transaction((byte) 2, "" + doodleId, x / xZoom, y / yZoom, paintChannel.paintColor,
                    paintChannel.paintSize,userId), false, false, false);
        }
    }

    /**
     * Sends the end step for paths but does not log it, so the local log for a stroke holds only
     * its start and moves.
     */
    private void onPaintActionEnd(float x, float y,String userId) {
        if (paintChannel == null) {
            return;
        }

        onActionEnd(x, y,userId);

        if (paintType == DEFAULT_TYPE_KEY_PATH) {
            transactionManager.sendEndTransaction("" + doodleId, x / xZoom, y / yZoom, paintChannel.paintColor,
                paintChannel.paintSize,LoginUserInfoUtils.getLoginUserInfoBean().getWy_uuid());
        }
    }

    /**
     * Receives one sender's batch. Paint steps are buffered and drawn together, and any control
     * transaction first flushes the buffer so drawing and control keep their arrival order.
     */
    @Override
    public void onTransaction(String uid, List<Transaction> list) {
        // Sync batches from this device's own account are ignored, because the local channel
        // already holds those strokes.
        if (list.size() > 0 && list.get(0).isSync() && list.get(0).getUid().equals(DemoCache.getAccount())) {
            // not handle sync signal from my self
            return;
        }
        // A sync batch moves this view to the board it belongs to, both as the current board and
        // as the one to return to.
        if (list.get(0).isSync()) {
            this.doodleId = Integer.parseInt(list.get(0).getDoodleId());
            new_doodleId = Integer.parseInt(list.get(0).getDoodleId());
        }

        List<Transaction> tmp = new ArrayList<Transaction>(list.size());
        for (Transaction t : list) {
            if (t == null) {
                continue;
            }

            if (t.isPaint()) {
                tmp.add(t);
            } else {
                // Flushing before each control transaction matters, since a clear or revoke must
                // act on strokes that arrived before it in the same batch.
                onMultiTransactionsDraw(uid, tmp);
                tmp.clear();

                // A revoke switches to the named board, then removes the sender's newest action
                // from their playback channel there, matching on the sender's own uid.
                if (t.isRevoke()) {
                    this.doodleId = Integer.parseInt(t.getDoodleId());
                    new_doodleId = Integer.parseInt(t.getDoodleId());
                    choseDoodleById(t.getDoodleId());
                    back(uid, false,uid);
                } else if (t.isClearSelf()) {
                    clearAll();
                    transactionManager.sendClearAckTransaction();
                } else if (t.isClearAck()) {
                    clearAll();
                } else if (t.isSyncRequest()) {
                    sendSyncData(uid);
                } else if (t.isSyncPrepare()) {
                    clearAll();
                    transactionManager.sendSyncPrepareAckTransaction();
                } else if (t.isFlip()) {
                    Log.i(TAG, "receive flip msg");
                    flipListener.onFlipPage(t);
                } else if (t.isChange()){
                    choseDoodleById(t.getDoodleId());
                } else if (t.isGuidance()){
                    guidance = t.getValue();
                    guidance(t.getX()*xZoom,t.getY()*yZoom);
                }
            }
        }
        // Draws paint steps that came after the last control transaction, or the whole batch when
        // it held only paint steps.
        if (tmp.size() > 0) {
            onMultiTransactionsDraw(uid, tmp);
            tmp.clear();
        }
    }

    private void setPlaybackEraseType(DoodleChannel channel, int eraseType) {
        channel.setEraseType(bgColor,eraseType);
    }

    /**
     * Only tells peers to switch boards; the local switch is done with choseDoodleById.
     */
    public void choseDoodle(String doodleId){
        transactionManager.sendChangeTransaction(doodleId);
    }

    /**
     * 初始化某一白板的回放消息集合
     * @param uid 白板 id
     * @return 该白板下各成员的回放通道集合
     */
    private ConcurrentHashMap<String, DoodleChannel> initPlaybackChannels(String uid) {
        ConcurrentHashMap<String, DoodleChannel> channels = null;
        if (playbackChannelsMap.get(uid) == null) {
            channels = new ConcurrentHashMap<String, DoodleChannel>();
            playbackChannelsMap.put(uid, channels);
        } else {
            channels = playbackChannelsMap.get(uid);
        }
        return channels;
    }

    /**
     * Get-or-create of one sender's channel on one board. It also repoints playbackChannelMap at
     * that board's map. A new channel takes the current local tool size and type, and its colour
     * is set per stroke.
     */
    private DoodleChannel initPlaybackChannel(String account, String doodleId) {
        DoodleChannel channel = null;
        playbackChannelMap = initPlaybackChannels(doodleId);
        if (playbackChannelMap.get(account) == null) {
            channel = new DoodleChannel();
            channel.paintSize = paintSize;
            channel.setType(paintType);
            playbackChannelMap.put(account, channel);
        } else {
            channel = playbackChannelMap.get(account);
        }
        return channel;
    }

    /**
     * @param bgColor 背景色
     */
    public void setDoodleBackground(int bgColor) {
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas == null) {
            return;
        }
        this.bgColor = bgColor;
        // The background is filled here, and drawHistoryActions fills it again after clearing
        // the canvas, so the fill stays in the posted frame.
        canvas.drawColor(bgColor);
        drawHistoryActions(canvas);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * A single fill with no history, used only when the surface is first created.
     */
    private void onPaintBackground() {
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas == null) {
            return;
        }
        // The initial fill after the surface is created. Later redraws clear to transparent and
        // fill it again.
        canvas.drawColor(bgColor);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Repaints the history, then builds the action for the current tool at (x, y), draws it on the
     * same frame and, for shapes, sends it. Paths and the eraser take the paint offsets and
     * measured size, while shapes take the zoom scale, the manager and a variant index.
     */
    private void onActionStart(float x, float y,String userId) {
        if (paintChannel == null) {
            return;
        }
        Log.d("onActionStart","onActionStart");
        // One lock covers the history and the new action, so the new action appears in the same
        // frame as everything beneath it.
        Canvas canvas = surfaceHolder.lockCanvas();
        drawHistoryActions(canvas);

        switch (paintType) {
            case DEFAULT_TYPE_KEY_PATH:
                paintChannel.action =
                    new MyPath("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, paintOffsetX,
                        paintOffsetY, getMeasuredWidth(), getMeasuredHeight(),userId, paintType);
                paintChannel.action.onDraw(canvas);
                break;
            case DEFAULT_TYPE_KEY_LINE:
                paintChannel.action =
                    new MyLine("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2, xZoom,
                        yZoom, transactionManager, 1, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_CIRCLE:
                paintChannel.action =
                    new MyCircle("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2, xZoom,
                        yZoom, transactionManager, 1, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_ISOSCELES_TRIANGLE1:
                paintChannel.action =
                        new MyTriangle("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 0, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_ISOSCELES_TRIANGLE2:
                paintChannel.action =
                        new MyTriangle("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 1, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_TRIANGLE1:
                paintChannel.action =
                        new MyIsoscelesTriangle("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 0, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_TRIANGLE2:
                paintChannel.action =
                        new MyIsoscelesTriangle("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 1, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_TRIANGLE3:
                paintChannel.action =
                        new MyIsoscelesTriangle("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 2, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_TRIANGLE4:
                paintChannel.action =
                        new MyIsoscelesTriangle("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 3, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_QUADRILATERAL1:
                paintChannel.action =
                        new MyQuadrilateral("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 0, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_QUADRILATERAL2:
                paintChannel.action =
                        new MyQuadrilateral("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 1, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_QUADRILATERAL3:
                paintChannel.action =
                        new MyQuadrilateral("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 2, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_QUADRILATERAL4:
                paintChannel.action =
                        new MyQuadrilateral("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 3, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_QUADRILATERAL5:
                paintChannel.action =
                        new MyQuadrilateral("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 4, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_QUADRILATERAL6:
                paintChannel.action =
                        new MyQuadrilateral("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 5, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_QUADRILATERAL7:
                paintChannel.action =
                        new MyQuadrilateral("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 6, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_QUADRILATERAL8:
                paintChannel.action =
                        new MyQuadrilateral("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 7, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_ARROW:
                paintChannel.action =
                        new MyArrow("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 1, userId, paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_RULER:
                paintChannel.action =
                        new MyRuler("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 3, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_COORDINATE:
                paintChannel.action =
                        new MyCoordinate("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 1, userId , paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_CARTESIANCOORDINATES:
                paintChannel.action =
                        new MyCartesianCoordinates("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 1, userId , paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_BALL:
                paintChannel.action =
                        new MyBall("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 7, userId ,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_ELLIPSE1:
                paintChannel.action =
                        new MyEllipse("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                                xZoom, yZoom, transactionManager, 0, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_ELLIPSE2:
                paintChannel.action =
                    new MyEllipse("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                        xZoom, yZoom, transactionManager, 1, userId, paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_WAVEFORM:
                paintChannel.action =
                    new MyWaveform("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                        xZoom, yZoom, transactionManager, 1, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_BROKEN:
                paintChannel.action =
                    new MyBroken("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                        xZoom, yZoom, transactionManager, 1, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_ARC1:
                paintChannel.action =
                    new MyArc("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                        xZoom, yZoom, transactionManager, 0, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_ARC2:
                paintChannel.action =
                    new MyArc("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                        xZoom, yZoom, transactionManager, 1, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_ARC3:
                paintChannel.action =
                    new MyArc("" + doodleId, x, y, paintChannel.paintColor, paintChannel.paintSize, 2,
                        xZoom, yZoom, transactionManager, 2, userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_ARC4:
                paintChannel.action =
                    new MyArc("" + doodleId,x,y,paintChannel.paintColor,paintChannel.paintSize,2,
                        xZoom,yZoom,transactionManager,3,userId,paintType);
                paintChannel.action.onDraw(canvas);
                paintChannel.action.send(transactionManager);
                break;
            case DEFAULT_TYPE_KEY_ERASER:
                paintChannel.action = new MyEraser("" + doodleId, x, y, bgColor, paintChannel.paintSize
                        , paintOffsetX, paintOffsetY, getMeasuredWidth(), getMeasuredHeight(), userId, paintType);
                paintChannel.action.onDraw(canvas);
                break;
            default:
                break;
        }

        // Mirrors the in-progress action into laserChannel, so that channel's pass also draws it
        // until the stroke ends.
        laserChannel.action = paintChannel.action;
        // lockCanvas returns null when the surface is unavailable; only a locked canvas may be
        // posted.
        if (canvas != null) {
            Log.d("unlockCanvasAndPost","unlockCanvasAndPost");
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Only free-drawing actions grow on move. For other tools, a move just repaints the history.
     */
    private void onActionMove(float x, float y,String userId) {
        if (paintChannel == null) {
            return;
        }
        Canvas canvas = surfaceHolder.lockCanvas();
        Log.d("onActionMove","onActionMove");
        drawHistoryActions(canvas);
        if (paintType == DEFAULT_TYPE_KEY_PATH) {
            // A move with no open stroke, for example after a cancel, first opens one at this
            // point so the onMove call has an action to extend.
            if (paintChannel.action == null) {
                onPaintActionStart(x, y,userId);
            }

            paintChannel.action.onMove(x, y);
            paintChannel.action.onDraw(canvas);
        }
        if (canvas != null) {
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Without an open action there is nothing to finish, so an up event after a single-shot shape
     * does nothing here.
     */
    private void onActionEnd(float x, float y,String userId) {
        if (paintChannel == null) {
            return;
        }
        if (paintChannel.action == null) {
            return;
        }

        Log.d("onActionEnd","onActionEnd");
        Canvas canvas = surfaceHolder.lockCanvas();
        drawHistoryActions(canvas);
        if (paintType == DEFAULT_TYPE_KEY_PATH) {
            if (paintChannel.action == null) {
                onPaintActionStart(x, y,userId);
            }
            // The end point is added as a final move, so the committed path reaches the point
            // where the finger lifted.
            paintChannel.action.onMove(x, y);
            paintChannel.action.onDraw(canvas);
        }
        if (canvas != null) {
            surfaceHolder.unlockCanvasAndPost(canvas);
        }

        // Commits the stroke to both lists and closes it; later repaints draw it from actions.
        paintChannel.actions.add(paintChannel.action);
        if (laserChannel != null || laserChannel.action != null) {
            laserChannel.actions.add(paintChannel.action);
            laserChannel.action = null;
        }
        paintChannel.action = null;
        int tempPaintSize = paintSize;
    }

    /**
     * Replays this device's own synced strokes into the local channel, skipping any whose board is
     * not the current one. Each stroke's colour and size are applied for the replay, and the tool
     * drawn with is the current paintType.
     */
    private void onSyncMyTransactionsDraw(List<Transaction> list) {
        int tempPaintColor = paintChannel.paintColor;
        int tempPaintSize = paintChannel.paintSize;

        for (Transaction t : list) {
            if (Integer.parseInt(t.getDoodleId()) != doodleId) {
                continue;
            }

            switch (t.getStep()) {
                case 1:
                    // Colours are sent as RGB, so they are converted back to opaque ARGB before
                    // drawing.
                    paintChannel.paintColor = convertRGBToARGB(t.getRgb());
                    paintChannel.paintSize = t.getSize();
                    laserChannel.paintColor = convertRGBToARGB(t.getRgb());
                    laserChannel.paintSize = t.getSize();
                    onActionStart(t.getX() * xZoom, t.getY() * yZoom,t.getUserID());
                    break;
                case 2:
                    onActionMove(t.getX() * xZoom, t.getY() * yZoom,t.getUserID());
                    break;
                case 3:
                    onActionEnd(t.getX() * xZoom, t.getY() * yZoom,t.getUserID());
                    break;
            }
        }

        // Restores the user's own colour and size, so replaying history does not change the active
        // tool settings.
        paintChannel.paintColor = tempPaintColor;
        paintChannel.paintSize = tempPaintSize;
        laserChannel.paintColor = tempPaintColor;
        laserChannel.paintSize = tempPaintSize;
    }

    /**
     * Replays one sender's paint steps under a single canvas lock. Strokes for the current board
     * are drawn immediately; strokes for other boards are only recorded, to be drawn when that
     * board is shown.
     */
    private void onMultiTransactionsDraw(String uid, List<Transaction> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        Canvas canvas = surfaceHolder.lockCanvas();
        int step = 0;

        for (Transaction t : list) {
            step = t.getStep();
        }

        // Draws the existing history first, so new points are added on top of a complete frame.
        drawHistoryActions(canvas);

        for (Transaction t : list) {
            // Each transaction names its board, so one batch may touch several boards, each with
            // its own channel for this sender.
            DoodleChannel channel = initPlaybackChannel(uid, t.getDoodleId());

            int id = Integer.parseInt(t.getDoodleId());

            if (id == doodleId) {
                // Points paintChannel, laserChannel and transactionManager at this board's
                // entries, so the laserChannel additions below go to the board the stroke belongs
                // to.
                creatDoodleByID(t.getDoodleId());
                switch (t.getStep()) {
                    case 1:
                        // A new start while a stroke is still open commits the open one first, so
                        // a lost end step does not lose the stroke.
                        if (channel.action != null) {
                            channel.actions.add(channel.action);
                            laserChannel.actions.add(channel.action);
                        }
                        Log.d("onActionStart","OnActionStart");
                        saveUserData(uid, t, false, false, false);
                        setPlaybackColor(channel, t.getRgb());
                        setPlaybackSize(channel, t.getSize());
                        // Announces the board id as an Integer on the event bus under the tag
                        // "AddDoodle".
                        EventBus.getDefault().post(Integer.parseInt(t.getDoodleId()),"AddDoodle");
                        // Remote strokes are rebuilt as paths of type 2, the free-drawing key, at
                        // positions scaled to this surface's pixels.
                        channel.action =
                            new MyPath("" + doodleId, t.getX() * xZoom, t.getY() * yZoom, channel.paintColor,
                                channel.paintSize, paintOffsetX, paintOffsetY, getMeasuredWidth(), getMeasuredHeight(),
                                t.getUserID(), 2);
                        laserChannel.action = channel.action;
                        // onStart and onDraw run on the shared canvas, so the stroke start appears
                        // in this frame.
                        channel.action.onStart(canvas);
                        channel.action.onDraw(canvas);
                        break;

                    case 2:
                        // A move step with the same coordinates as the previous one is skipped,
                        // both for drawing and for storage; so is an end step at such a point
                        // unless it has an open stroke to close. oldX and oldY are shared by
                        // every user and doodle, so a point from one sender can suppress an
                        // identical point from another.
                        if (oldX != t.getX() || oldY != t.getY()) {
                            Log.d("onActionMove","onActionMove");
                            saveUserData(uid, t, false, false, false);
                            if (channel.action != null) {
                                channel.action.onMove(t.getX() * xZoom, t.getY() * yZoom);
                                channel.action.onDraw(canvas);
                            }
                        }

                        oldX = t.getX();
                        oldY = t.getY();
                        break;

                    case 3:
                        // The end is accepted if the point moved or a stroke is still open. From
                        // (0.5, 0.5), an end at (0.5, 0.5) with an open stroke still commits it;
                        // with no stroke open it is dropped.
                        if (oldX != t.getX() || oldY != t.getY() || channel.action != null) {
                            Log.d("onActionEnd","onActionEnd");
                            if (channel.action != null) {
                                channel.action.onMove(t.getX() * xZoom, t.getY() * yZoom);
                                channel.action.onDraw(canvas);
                                channel.actions.add(channel.action);
                                laserChannel.actions.add(channel.action);
                                channel.action = null;
                                laserChannel.action = null;
                            }
                            saveUserData(uid, t, false, false, false);
                        }
                        oldX = t.getX();
                        oldY = t.getY();
                        break;
                }
            }else {
                // A stroke for another board is recorded without drawing. Its channel collects the
                // points, which are drawn the next time that board is repainted.
                creatDoodleByID(t.getDoodleId());
                switch (t.getStep()) {
                    case 1:
                        if (channel.action != null) {
                            channel.actions.add(channel.action);
                            laserChannel.actions.add(channel.action);
                        }
                        Log.d("onActionStart","OnActionStart");
                        saveUserData(uid, t, false, false, false);
                        setPlaybackColor(channel, t.getRgb());
                        setPlaybackSize(channel, t.getSize());
                        channel.action =
                                new MyPath("" + doodleId, t.getX() * xZoom, t.getY() * yZoom, channel.paintColor,
                                        channel.paintSize, paintOffsetX, paintOffsetY, getMeasuredWidth(), getMeasuredHeight(),
                                        t.getUserID(), 2);
                        laserChannel.action = channel.action;
                        break;

                    case 2:
                        if (oldX != t.getX() || oldY != t.getY()) {
                            Log.d("onActionMove","onActionMove");
                            saveUserData(uid, t, false, false, false);
                            if (channel.action != null) {
                                // Only the path grows here; nothing is drawn, because this board
                                // is not on screen.
                                channel.action.onMove(t.getX() * xZoom, t.getY() * yZoom);
                            }
                        }

                        oldX = t.getX();
                        oldY = t.getY();
                        break;

                    case 3:
                        if (oldX != t.getX() || oldY != t.getY() || channel.action != null) {
                            Log.d("onActionEnd","onActionEnd");
                            if (channel.action != null) {
                                channel.action.onMove(t.getX() * xZoom, t.getY() * yZoom);
                                channel.actions.add(channel.action);
                                laserChannel.actions.add(channel.action);
                                channel.action = null;
                                laserChannel.action = null;
                            }
                            saveUserData(uid, t, false, false, false);
                        }
                        oldX = t.getX();
                        oldY = t.getY();
                        break;
                }
            }
        }
        // Unlocks only when lockCanvas succeeded, matching the lock at the top of the method.
        if (canvas != null) {
            surfaceHolder.unlockCanvasAndPost(canvas);
        }

        // 画完后切换回当前白板
        choseDoodleById(""+new_doodleId);
    }

    /**
     * 保存
     *
     * @param uid  成员账号
     * @param t    消息
     * @param back 是否需要撤销
     */
    private void saveUserData(String uid, Transaction t, boolean back, boolean clear, boolean flip) {
        List<Transaction> tList = userDataMap.get(uid);
        if (back) {
            // Pops back to and including the newest start step. Steps [1,2,2,3,1,2] become
            // [1,2,2,3], removing exactly one stroke.
            while (tList != null && tList.size() > 0 && tList.get(tList.size() - 1).getStep() != 1) {
                tList.remove(tList.size() - 1);
            }
            if (tList != null && tList.size() > 0) {
                tList.remove(tList.size() - 1);
            }

            userDataMap.put(uid, tList);
        } else if (clear) {
            // Empties the log for every account, not just uid.
            userDataMap.clear();
        } else if (flip) {
            if (tList == null) {
                tList = new ArrayList<Transaction>();
                tList.add(t);
            } else {
                // Replaces the first logged step-14 entry with the new flip entry. The break right
                // after the removal stops the for-each before it advances its iterator over the
                // changed list.
                for (Transaction tt : tList) {
                    if (tt.getStep() == 14) {
                        tList.remove(tt);
                        break;
                    }
                }
                tList.add(t);
            }
            userDataMap.put(uid, tList);
        } else {
            if (tList == null) {
                tList = new ArrayList<Transaction>();
                tList.add(t);
            } else {
                tList.add(t);
            }
            userDataMap.put(uid, tList);
        }
    }

    /**
     * Full repaint of the current board: clear, fill background, then the playback channels, then
     * paintChannel, then laserChannel. Every caller relies on it to paint a complete frame, and a
     * null canvas is ignored.
     */
    private void drawHistoryActions(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // PorterDuff CLEAR wipes the surface to fully transparent, whatever the colour argument.
        // Each pass therefore starts blank, fills bgColor again and redraws everything.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawColor(bgColor);
        int index1 = 0;
        int index2 = 0;

        // Iterates a snapshot of the sender map, so a channel added by incoming transactions
        // during the pass does not affect it.
        ConcurrentHashMap<String, DoodleChannel> channels = new ConcurrentHashMap<String, DoodleChannel>();

        ConcurrentHashMap<String, DoodleChannel> temp = playbackChannelsMap.get(doodleId + "");
        // Looking up a board with no senders yet creates an empty entry, so the loop below always
        // has a map.
        if (temp == null) {
            temp = initPlaybackChannels(doodleId + "");
        }
        channels.putAll(temp);


        Iterator<Map.Entry<String, DoodleChannel>> iterator;
        iterator = channels.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, DoodleChannel> entry = iterator.next();
            DoodleChannel channel = entry.getValue();

            if (channel == null) {
                continue;
            }
            if (channel.actions != null) {
                Iterator<Action> actionIterator = channel.actions.iterator();
                while (actionIterator.hasNext()) {

                    Action action = actionIterator.next();
                    action.onDraw(canvas);
                }
                // An open remote stroke is drawn after that sender's finished ones, so it sits on
                // top.
                if (channel.action != null) {
                    channel.action.onDraw(canvas);
                }
            }
        }

        // Local finished actions are drawn in insertion order, then the open one, which keeps
        // later strokes above earlier ones.
        if (paintChannel != null && paintChannel.actions != null && paintChannel.actions.size() != 0) {
            int i;
            for(i=0;i<paintChannel.actions.size();i++){
                index1++;
                Log.d("绘制所有paintChannelAction","绘制所有paintChannelAction"+index1);
                paintChannel.actions.get(i).onDraw(canvas);
            }
            if (paintChannel.action != null) {
                Log.d("绘制当前paintChannel","绘制当前paintChannel"+1);
                paintChannel.action.onDraw(canvas);
            }
        }

        // laserChannel holds references to both local and remote finished actions, so its pass
        // paints those again above everything else.
        if (laserChannel != null && laserChannel.actions != null && laserChannel.actions.size() != 0) {
            int i;
            for(i=0;i<laserChannel.actions.size();i++){
                index2++;
                Log.d("绘制所有laserChannelAction","绘制所有laserChannelAction"+index2);
                laserChannel.actions.get(i).onDraw(canvas);
            }
            if (laserChannel.action != null) {
                Log.d("绘制当前laserChannel","绘制当前laserChannel"+1);
                laserChannel.action.onDraw(canvas);
            }
        }
    }
    /**
     * Like drawHistoryActions, but it fills no background and draws fresh copies made by
     * setAction. Each copy is rebuilt only from the stored type, start point, colour, size and
     * user id.
     */
    private void drawHistory(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        int index1 = 0;
        int index2 = 0;

            ConcurrentHashMap<String, DoodleChannel> channels = new ConcurrentHashMap<String, DoodleChannel>();

            ConcurrentHashMap<String, DoodleChannel> temp = playbackChannelsMap.get(doodleId + "");
            if (temp == null) {
                temp = initPlaybackChannels(doodleId + "");
            }
            channels.putAll(temp);


        Iterator<Map.Entry<String, DoodleChannel>> iterator;
        iterator = channels.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, DoodleChannel> entry = iterator.next();
            DoodleChannel channel = entry.getValue();

            if (channel == null) {
                continue;
            }
            if (channel.actions != null) {
                Iterator<Action> actionIterator = channel.actions.iterator();
                while (actionIterator.hasNext()) {
                    Action action = setAction(actionIterator.next());
                    action.onDraw(canvas);
                }
                if (channel.action != null) {
                    Action action = setAction(channel.action);
                    action.onDraw(canvas);
                }
            }
        }

        if (paintChannel != null && paintChannel.actions != null && paintChannel.actions.size() != 0) {
            int i;
            for (i = 0; i < paintChannel.actions.size(); i++) {
                index1++;
                Log.d("绘制所有paintChannelAction", "绘制所有paintChannelAction" + index1);
                Action action = setAction(paintChannel.actions.get(i));
                action.onDraw(canvas);
            }
            if (paintChannel.action != null) {
                Log.d("绘制当前paintChannel", "绘制当前paintChannel" + 1);
                Action action = setAction(paintChannel.action);
                action.onDraw(canvas);
            }
        }

        if (laserChannel != null && laserChannel.actions != null && laserChannel.actions.size() != 0) {
            int i;
            for (i = 0; i < laserChannel.actions.size(); i++) {
                index2++;
                Log.d("绘制所有laserChannelAction", "绘制所有laserChannelAction" + index2);
                Action action = setAction(laserChannel.actions.get(i));
                action.onDraw(canvas);
            }
            if (laserChannel.action != null) {
                Log.d("绘制当前laserChannel", "绘制当前laserChannel" + 1);
                Action action = setAction(laserChannel.action);
                action.onDraw(canvas);
            }
        }
    }
    /**
     * Maps a stored action to a newly built one of the same tool key at its start point, using the
     * current board id and zoom. Types with no case are returned unchanged.
     */
    private Action setAction(Action action) {
        switch (action.type) {
            case DEFAULT_TYPE_KEY_PATH:
                action = new MyPath("" + doodleId, action.startX, action.startY, action.color, action.size, paintOffsetX,
                        paintOffsetY, getMeasuredWidth(), getMeasuredHeight(), action.userId, DEFAULT_TYPE_KEY_PATH);
                return action;
            case DEFAULT_TYPE_KEY_LINE:
                action = new MyLine("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 1, action.userId,DEFAULT_TYPE_KEY_LINE);
                return action;
            case DEFAULT_TYPE_KEY_CIRCLE:
                action = new MyCircle("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 1, action.userId,DEFAULT_TYPE_KEY_CIRCLE);
                return action;
            case DEFAULT_TYPE_KEY_ISOSCELES_TRIANGLE1:
                // This case passes the view's userId field rather than the stored action's user
                // id, so the copy carries the local user.
                action = new MyTriangle("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 0, userId,DEFAULT_TYPE_KEY_ISOSCELES_TRIANGLE1);
                return action;
            case DEFAULT_TYPE_KEY_ISOSCELES_TRIANGLE2:
                action = new MyTriangle("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 1, action.userId,DEFAULT_TYPE_KEY_ISOSCELES_TRIANGLE2);
                return action;
            case DEFAULT_TYPE_KEY_TRIANGLE1:
                action = new MyIsoscelesTriangle("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 0, action.userId,DEFAULT_TYPE_KEY_TRIANGLE1);
                return action;
            case DEFAULT_TYPE_KEY_TRIANGLE2:
                action = new MyIsoscelesTriangle("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 1, action.userId,DEFAULT_TYPE_KEY_TRIANGLE2);
                return action;
            case DEFAULT_TYPE_KEY_TRIANGLE3:
                action = new MyIsoscelesTriangle("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 2, action.userId,DEFAULT_TYPE_KEY_TRIANGLE3);
                return action;
            case DEFAULT_TYPE_KEY_TRIANGLE4:
                action = new MyIsoscelesTriangle("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 3, action.userId,DEFAULT_TYPE_KEY_TRIANGLE4);
                return action;
            case DEFAULT_TYPE_KEY_QUADRILATERAL1:
                action = new MyQuadrilateral("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 0, action.userId,DEFAULT_TYPE_KEY_QUADRILATERAL1);
                return action;
            case DEFAULT_TYPE_KEY_QUADRILATERAL2:
                action = new MyQuadrilateral("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 1, action.userId,DEFAULT_TYPE_KEY_QUADRILATERAL2);
                return action;
            case DEFAULT_TYPE_KEY_QUADRILATERAL3:
                action = new MyQuadrilateral("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 2, action.userId,DEFAULT_TYPE_KEY_QUADRILATERAL3);
                return action;
            case DEFAULT_TYPE_KEY_QUADRILATERAL4:
                action = new MyQuadrilateral("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 3, action.userId,DEFAULT_TYPE_KEY_QUADRILATERAL4);
                return action;
            case DEFAULT_TYPE_KEY_QUADRILATERAL5:
                action = new MyQuadrilateral("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 4, action.userId,DEFAULT_TYPE_KEY_QUADRILATERAL5);
                return action;
            case DEFAULT_TYPE_KEY_QUADRILATERAL6:
                action = new MyQuadrilateral("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 5, action.userId,DEFAULT_TYPE_KEY_QUADRILATERAL6);
                return action;
            case DEFAULT_TYPE_KEY_QUADRILATERAL7:
                action = new MyQuadrilateral("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 6, action.userId,DEFAULT_TYPE_KEY_QUADRILATERAL7);
                return action;
            case DEFAULT_TYPE_KEY_QUADRILATERAL8:
                action = new MyQuadrilateral("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 7, action.userId,DEFAULT_TYPE_KEY_QUADRILATERAL8);
                return action;
            case DEFAULT_TYPE_KEY_ARROW:
                action = new MyArrow("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 1, action.userId,DEFAULT_TYPE_KEY_ARROW);
                return action;
            case DEFAULT_TYPE_KEY_RULER:
                action = new MyRuler("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 3, action.userId,DEFAULT_TYPE_KEY_RULER);
                return action;
            case DEFAULT_TYPE_KEY_COORDINATE:
                action = new MyCoordinate("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 1, action.userId,DEFAULT_TYPE_KEY_COORDINATE);
                return action;
            case DEFAULT_TYPE_KEY_CARTESIANCOORDINATES:
                // Builds the Cartesian shape and brings this view to the front, then replaces the
                // result with a path from the same start point, so callers get a path.
                action = new MyCartesianCoordinates("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 1, action.userId,DEFAULT_TYPE_KEY_CARTESIANCOORDINATES);
                this.bringToFront();
                // 坐标系重绘后按路径返回
                action = new MyPath("" + doodleId, action.startX, action.startY, action.color, action.size, paintOffsetX,
                        paintOffsetY, getMeasuredWidth(), getMeasuredHeight(), action.userId, DEFAULT_TYPE_KEY_PATH);
                return action;
            case DEFAULT_TYPE_KEY_BALL:
                action = new MyBall("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 7, action.userId,DEFAULT_TYPE_KEY_BALL);
                return action;
            case DEFAULT_TYPE_KEY_ELLIPSE1:
                action = new MyEllipse("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 0, action.userId,DEFAULT_TYPE_KEY_ELLIPSE1);
                return action;
            case DEFAULT_TYPE_KEY_ELLIPSE2:
                action = new MyEllipse("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 1, action.userId,DEFAULT_TYPE_KEY_ELLIPSE2);
                return action;
            case DEFAULT_TYPE_KEY_WAVEFORM:
                action = new MyWaveform("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 1, action.userId,DEFAULT_TYPE_KEY_WAVEFORM);
                return action;
            case DEFAULT_TYPE_KEY_BROKEN:
                action = new MyBroken("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 1, action.userId,DEFAULT_TYPE_KEY_BROKEN);
                return action;
            case DEFAULT_TYPE_KEY_ARC1:
                action = new MyArc("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 0, action.userId,DEFAULT_TYPE_KEY_ARC1);
                return action;
            case DEFAULT_TYPE_KEY_ARC2:
                action = new MyArc("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 1, action.userId,DEFAULT_TYPE_KEY_ARC2);
                return action;
            case DEFAULT_TYPE_KEY_ARC3:
                action = new MyArc("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 2, action.userId,DEFAULT_TYPE_KEY_ARC3);
                return action;
            case DEFAULT_TYPE_KEY_ARC4:
                action = new MyArc("" + doodleId, action.startX, action.startY, action.color, action.size, 2, xZoom,
                        yZoom, transactionManager, 3, action.userId,DEFAULT_TYPE_KEY_ARC4);
                return action;
            case DEFAULT_TYPE_KEY_ERASER:
                action = new MyEraser("" + doodleId, action.startX, action.startY, bgColor, action.size
                        , paintOffsetX, paintOffsetY, getMeasuredWidth(), getMeasuredHeight(), action.userId, DEFAULT_TYPE_KEY_ERASER);
                return action;
            default:
                break;
        }
        return action;

    }

    /**
     * 撤销
     *
     * @param uid      成员账号
     * @param isMySelf 是否是自己撤销
     * @param userUuid 要撤销笔迹所属的用户 id
     */
    private boolean back(String uid, boolean isMySelf, String userUuid) {
        DoodleChannel channel = null;

        if (isMySelf) {
            channel = paintChannel;
        } else {
            // Reads the sender map of the current board, so the revoke branch of onTransaction
            // switches boards before calling this.
            channel = playbackChannelsMap.get(doodleId+"").get(uid);
        }

        if (channel == null) {
            return false;
        }

        if (channel.actions != null && channel.actions.size() > 0) {
            // Scans from newest to oldest and stops at the first match, so each list loses at most
            // one action per call.
            for (int i = channel.actions.size() - 1; i >= 0; i--) {
                if (channel.actions.get(i).getUserId().equals(userUuid)) {
                    channel.actions.remove(i);
                    // Each removal also pops one stroke from uid's log, so a call that removes
                    // from both lists pops two strokes.
                    saveUserData(uid, null, true, false, false);
                    // Posts two fully repainted frames in a row after the removal.
                    Canvas canvas = surfaceHolder.lockCanvas();
                    if (canvas == null) {
                        return false;
                    }
                    drawHistoryActions(canvas);
                    surfaceHolder.unlockCanvasAndPost(canvas);

                    Canvas canvas1 = surfaceHolder.lockCanvas();
                    if (canvas1 == null) {
                        return false;
                    }
                    drawHistoryActions(canvas1);
                    surfaceHolder.unlockCanvasAndPost(canvas1);
                    break;
                }
            }
        }

        if (laserChannel.actions != null && laserChannel.actions.size() > 0) {
            for (int i =laserChannel.actions.size() - 1; i >= 0; i--) {
                if (laserChannel.actions.get(i).getUserId().equals(userUuid)) {
                    laserChannel.actions.remove(i);
                    saveUserData(uid, null, true, false, false);
                    Canvas canvas1 = surfaceHolder.lockCanvas();
                    if (canvas1 == null) {
                        return false;
                    }

                    drawHistoryActions(canvas1);
                    surfaceHolder.unlockCanvasAndPost(canvas1);


                    Canvas canvas2 = surfaceHolder.lockCanvas();
                    if (canvas2 == null) {
                        return false;
                    }

                    drawHistoryActions(canvas2);
                    surfaceHolder.unlockCanvasAndPost(canvas2);
                    return true;

                }
            }
        }

        return false;
    }

    /**
     * 清空
     */
    public void clearAll() {
        saveUserData(DemoCache.getAccount(), null, false, true, false);
        if (playbackChannelsMap.get("" + doodleId) != null) {
            for (Map.Entry<String, DoodleChannel> entry : playbackChannelsMap.get("" + doodleId).entrySet()) {
                clear(entry.getValue(), false);
            }
        }
        clear(paintChannel, true);
    }

    /**
     * 清空
     *
     * @param isMySelf 是否是清空自己的笔迹
     */
    private void clear(DoodleChannel paintChannel, boolean isMySelf) {
        if (isMySelf) {
            paintChannel = DoodleView.this.paintChannel;
        }

        if (paintChannel == null) {
            return;
        }

        if (paintChannel.actions != null) {
            paintChannel.actions.clear();
        }
        paintChannel.action = null;

        // Repeats the clear on the field directly, so the local channel is emptied even if the
        // argument referred to another object.
        if (isMySelf) {
            if (DoodleView.this.paintChannel.actions != null) {
                DoodleView.this.paintChannel.actions.clear();
            }
            DoodleView.this.paintChannel.action = null;
        }

        // laserChannel is cleared for every channel passed, since it mixes strokes from all
        // sources.
        if (laserChannel.actions != null) {
            laserChannel.actions.clear();
        }
        laserChannel.action = null;

        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas == null) {
            return;
        }

        drawHistoryActions(canvas);
        surfaceHolder.unlockCanvasAndPost(canvas);


        Canvas canvas1 = surfaceHolder.lockCanvas();
        if (canvas1 == null) {
            return;
        }

        drawHistoryActions(canvas1);
        surfaceHolder.unlockCanvasAndPost(canvas1);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Stores the bitmap under the current board key and repaints. The key is null until
     * choseDoodleChannel has run.
     */
    public void setImageView(final Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapMap.put(key,bitmap);
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas==null) return;
        drawHistoryActions(canvas);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Sends the page flip and logs it in flip mode, which replaces the first step-14 entry in the
     * viewer's log rather than adding another.
     */
    public void sendFlipData(String docId, int direction, int page, int step) {
        transactionManager.sendFlipTransaction(docId, direction, page, step);
        saveUserData(DemoCache.getAccount(), new Transaction().makeFlipTranscation(docId, direction, page, step), false, false,
                true);
    }

    public void sendSyncData(String account) {

    }

    /**
     * Lets drawBitmap reuse the surface repaint logic on an offscreen canvas.
     */
    private void drawView(Canvas canvas) {
        drawHistoryActions(canvas);
    }

    // 将当前白板笔迹绘制到一张位图上
    public Bitmap drawBitmap() {
        Log.e("kuangao:", getWidth() + ":" + getHeight());
        // Needs a laid-out view, because Bitmap.createBitmap throws IllegalArgumentException for a
        // zero width or height. The result holds strokes on the background colour.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Draws into the bitmap's own canvas rather than the surface, so no lock is needed and
        // nothing appears on screen.
        drawView(canvas);
        return bitmap;
    }

    /**
     * Puts fresh resources in place unconditionally, replacing any the board already had and
     * dropping its local strokes; choseDoodleChannel creates them only when absent.
     */
    public void addDoodleChannel(String docId) {
        paintChannelMap.put(docId, new DoodleChannel());
        laserChannelMap.put(docId, new DoodleChannel());
        transactionManagerMap.put(docId, new TransactionManager(sessionId, toAccount, context));
    }

    /**
     * Makes docId the current board. It creates missing resources, applies the current tool to its
     * channels, sets doodleId and the bitmap key, and repaints twice. docId must parse as an int,
     * or Integer.parseInt throws NumberFormatException after the fields have already switched.
     */
    public void choseDoodleChannel(String docId) {
        /**如果为空，创建资源*/
        if (paintChannelMap.get(docId) == null) {
            paintChannelMap.put(docId, new DoodleChannel());
        }
        if (laserChannelMap.get(docId) == null) {
            laserChannelMap.put(docId, new DoodleChannel());
        }
        if (transactionManagerMap.get(docId) == null) {
            transactionManagerMap.put(docId, new TransactionManager(sessionId, toAccount, context));
        }
        paintChannel = paintChannelMap.get(docId);
        laserChannel = laserChannelMap.get(docId);
        transactionManager = transactionManagerMap.get(docId);
        bitmap = bitmapMap.get(docId);

        // The active tool settings carry over when boards change, instead of staying with each
        // board.
        laserChannel.setSize(paintSize);
        laserChannel.setColor(paintColor);
        laserChannel.setType(paintType);
        paintChannel.setSize(paintSize);
        paintChannel.setColor(paintColor); //同时改变
        paintChannel.setType(paintType);
        doodleId = Integer.parseInt(docId);
        new_doodleId = Integer.parseInt(docId);
        key = docId;

        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas==null) return;
        drawHistoryActions(canvas);
        surfaceHolder.unlockCanvasAndPost(canvas);


        Canvas canvas1 = surfaceHolder.lockCanvas();
        if (canvas1==null) return;
        drawHistoryActions(canvas1);
        surfaceHolder.unlockCanvasAndPost(canvas1);

    }

    /**通过doodleId创建白板资源*/
    private void creatDoodleByID(String docId){
        if (paintChannelMap.get(docId) == null) {
            paintChannelMap.put(docId, new DoodleChannel());
        }
        if (laserChannelMap.get(docId) == null) {
            laserChannelMap.put(docId, new DoodleChannel());
        }
        if (transactionManagerMap.get(docId) == null) {
            transactionManagerMap.put(docId, new TransactionManager(sessionId, toAccount, context));
        }
        paintChannel = paintChannelMap.get(docId);
        laserChannel = laserChannelMap.get(docId);
        transactionManager = transactionManagerMap.get(docId);
        bitmap = bitmapMap.get(docId);

        laserChannel.setSize(paintSize);
        laserChannel.setColor(paintColor);
        laserChannel.setType(paintType);
        paintChannel.setSize(paintSize);
        paintChannel.setColor(paintColor); //同时改变
        paintChannel.setType(paintType);
    }

    /**
     * Switches boards locally and posts the id under the tag "ChoseDoodlePic", so other components
     * can follow the change.
     */
    public void choseDoodleById(String docId) {
        choseDoodleChannel(docId);
        EventBus.getDefault().post(docId,"ChoseDoodlePic");
    }
    /**
     * Public single-frame repaint of the current board. It uses drawHistoryActions, not the
     * overload that takes a Canvas.
     */
    public void drawHistory(){
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas==null) return;
        drawHistoryActions(canvas);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Drops the board's local resources only. Its playback channels and the current fields are
     * left as they are.
     */
    public void removeDoodleChannel(String docId) {
        paintChannelMap.remove(docId);
        laserChannelMap.remove(docId);
        transactionManagerMap.remove(docId);
    }

    /**
     * Keeps the red, green and blue bytes and forces alpha to 0xFF. For example, 0x00FF8000
     * becomes 0xFFFF8000, and 0x12345678 becomes 0xFF345678, since any incoming alpha byte is
     * replaced.
     */
    public int convertRGBToARGB(int color) {
        return ((color >> 0) & 0xFF) | ((color >> 16) & 0xFF) << 16 | (0xFF << 24) | ((color >> 8) & 0xFF) << 8;
    }

}
