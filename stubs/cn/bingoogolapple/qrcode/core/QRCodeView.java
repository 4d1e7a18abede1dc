// Stand-in for BGAQRCode-Android 1.x's camera scanner (no camera here): it reads the code that a run hands it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A run hands the scanner a code with {@link #scan(String)} or the system property "scan.code".
 * startSpot looks for a code when its 500 ms delay ends, and while still spotting (until a result,
 * stopSpot, stopCamera or onDestroy) a code handed by scan(String) is read at once. A code read is
 * taken (each handed code is read once) and passed to the Delegate's onScanQRCodeSuccess on the main
 * thread. Opening the camera fails, through onScanQRCodeOpenCameraError, only when the system
 * property "scan.cameraError" is "true".
 */
public abstract class QRCodeView extends RelativeLayout {
    public static final String PROPERTY_CODE = "scan.code";
    public static final String PROPERTY_CAMERA_ERROR = "scan.cameraError";

    private static String sPendingCode;
    private static QRCodeView sSpotting;

    protected Delegate mDelegate;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected boolean mSpotAble = false;
    private boolean mCameraOpen = false;

    public QRCodeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hands the scanner a code, as if it were held before the camera; a scanner that is spotting
     * reads it at once, any other reads it on its next startSpot.
     */
    public static void scan(String code) {
        QRCodeView spotting;
        synchronized (QRCodeView.class) {
            sPendingCode = code;
            spotting = sSpotting;
        }
        if (spotting != null) {
            Handler handler = spotting.mHandler;
            if (handler != null) {
                handler.post(spotting.mSpotTask);
            }
        }
    }

    private static synchronized String takeCode() {
        String code = sPendingCode;
        sPendingCode = null;
        if (TextUtils.isEmpty(code)) {
            code = System.getProperty(PROPERTY_CODE);
            System.clearProperty(PROPERTY_CODE);
        }
        return code;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * No scan box is drawn here.
     */
    public void showScanRect() {
    }

    public void startCamera() {
        if (mCameraOpen) {
            return;
        }
        if (Boolean.parseBoolean(System.getProperty(PROPERTY_CAMERA_ERROR))) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        mCameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        mCameraOpen = false;
    }

    public void startSpot() {
        mSpotAble = true;
        startCamera();
        synchronized (QRCodeView.class) {
            sSpotting = this;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mSpotTask);
            mHandler.postDelayed(mSpotTask, 500);
        }
    }

    public void stopSpot() {
        mSpotAble = false;
        synchronized (QRCodeView.class) {
            if (sSpotting == this) {
                sSpotting = null;
            }
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mSpotTask);
        }
    }

    public void onDestroy() {
        stopCamera();
        mHandler = null;
        mDelegate = null;
    }

    private final Runnable mSpotTask = new Runnable() {
        @Override
        public void run() {
            if (!mCameraOpen || !mSpotAble || mDelegate == null) {
                return;
            }
            String result = takeCode();
            if (TextUtils.isEmpty(result)) {
                return;
            }
            stopSpot();
            mDelegate.onScanQRCodeSuccess(result);
        }
    };

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
