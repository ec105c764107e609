/*
 * Draws a 3 by 3 unlock grid, follows one finger across it and hands the visited dots to a
 * listener as a string of the digits 1 to 9. Touch events only store the latest coordinates and
 * request a redraw, while onDraw does the hit testing, so dots are selected frame by frame against
 * the last stored point. The selection state (selectedDots, dotSelected, dotState, currentDot,
 * touching and the line start) is shared by onDraw, findBridgeDot and resetPattern. It lives until
 * the finger lifts or the gesture is cancelled; handleTouchUp then calls resetPattern, which
 * reports the pattern and clears that state for the next gesture.
 */
package version_3.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import pnd.app2.vault5.R;

import java.util.ArrayList;

public class MyPatternView extends View {

    /**
     * Must be set through setListener before any gesture reaches a dot, because resetPattern calls
     * it with no null check.
     */
    public OnDrawPattern listener;

    /**
     * Receives one call per finished gesture that hit at least one dot, with the visited dots as
     * 1-based digits in visiting order.
     */
    public interface OnDrawPattern {
        void onPatternDetected(String pattern);
    }

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drawn at their natural pixel size with no scaling; dot hit boxes use the size of dotBitmap.
     */
    public Bitmap background, dotBitmap, selectedDotBitmap;
    public float touchX, touchY;
    /**
     * Top-left corners of the nine dot bitmaps, in row-major order, so index = row * 3 + column.
     */
    public float[] dotX, dotY;
    public float offsetX, offsetY; // To calculate dot center offset
    public boolean[] dotSelected;
    /**
     * Index of the dot the finger reached most recently; it is one end of the midpoint test in
     * onDraw.
     */
    public int currentDot;
    /**
     * Dot indices in visiting order; every add is guarded by a contains check, so no index appears
     * twice.
     */
    public ArrayList<Integer> selectedDots;
    public String pattern;

    /**
     * -50 places the line start and end off the canvas until a dot is hit.
     */
    public float lineStartX, lineStartY, lastX, lastY;
    public boolean touching;
    /**
     * 0 until the drag enters that dot for the first time, then 1, so the selection steps in
     * onDraw run once per dot.
     */
    public int[] dotState;

   public MyPatternView(Context context) {
        // The same set-up as from XML, with every attribute at its default.
        this(context, null);
    }

    public ArrayList<Integer> pathDots;

    public MyPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // KITKAT_WATCH is API 20, so the software layer applies from API 21 up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        init();

        // attrs may be null (see the one-argument constructor), in which case each read below
        // returns its default; the array is recycled once every value has been read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyPatternView);
        int pathRes = 0;
        int dotRes = R.drawable.big_dot_path;
        int selectedDotRes = R.drawable.big_active_dot_path;
        int width = a.getDimensionPixelSize(R.styleable.MyPatternView_mpv_width, 500);
        int height = a.getDimensionPixelSize(R.styleable.MyPatternView_mpv_height, 500);
        // This color holds only until the first drag frame, which overwrites it with a fixed pale
        // yellow.
        paint.setColor(a.getColor(R.styleable.MyPatternView_mpv_lineColor, 0xFFFFFFC1));
        paint.setStrokeWidth(a.getFloat(R.styleable.MyPatternView_mpv_linePathWidth, 16.0f));

        // Color.parseColor throws IllegalArgumentException on a string it does not recognize.
        if(a.getString(R.styleable.MyPatternView_mpv_backgroundColor) !=null) {
            setBackgroundColor(Color.parseColor(a.getString(R.styleable.MyPatternView_mpv_backgroundColor)));
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }


        hidePath = a.getBoolean(R.styleable.MyPatternView_mpv_hidePath, false);
        pathRes = a.getResourceId(R.styleable.MyPatternView_mpv_background, pathRes);
        dotRes = a.getResourceId(R.styleable.MyPatternView_mpv_dotColor, dotRes);
        selectedDotRes = a.getResourceId(R.styleable.MyPatternView_mpv_activeDotColor, selectedDotRes);
        a.recycle();

        // A resolved id of 0 falls back to an empty transparent bitmap of the attribute size, so
        // onDraw always has a background to draw.
        if (pathRes != 0) {
            background = BitmapFactory.decodeResource(context.getResources(), pathRes);
        }
        else {
            background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        if (dotRes != 0) {
            dotBitmap = BitmapFactory.decodeResource(context.getResources(), dotRes);
        }
        else {
            dotBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        }
        if (selectedDotRes != 0) {
            selectedDotBitmap = BitmapFactory.decodeResource(context.getResources(), selectedDotRes);
        }
        else {
            // Without an active-dot drawable, both fields point to the same bitmap, and a selected
            // dot looks like an unselected one.
            selectedDotBitmap = dotBitmap;
        }

        // Only the minimum size comes from the attributes; the dot geometry below is fixed here
        // from width and height and does not follow the laid-out size.
        setMinimumWidth(width);
        setMinimumHeight(height);

        // Dot spacing comes from the mean of the two sizes: three columns and rows of 2 * margin,
        // dot centers in the middle of each. With the 500 by 500 default and 48 px dots, margin is
        // about 83.3, lengthLeftHorizontal 166.7 and marginHorizontal 59.3, so the centers lie at
        // 83.3, 250 and 416.7.
        float dotSize = (width + height) / 2.0f; // average of width and height
        float margin = dotSize / 6.0f; // half the spacing between dot centers

        float lengthLeftHorizontal = width - 4.0f * margin;
        // Subtracting the dot width makes dotX a left edge rather than a center. For 600 by 400
        // with 48 px dots, margin is 83.3 and marginHorizontal 109.3, giving centers at 133.3, 300
        // and 466.7; vertically, marginVertical is 9.3, giving centers at 33.3, 200 and 366.7. The
        // spacing is the same both ways and the grid stays centered.
        float marginHorizontal = (lengthLeftHorizontal - dotBitmap.getWidth()) / 2.0f;

        float lengthLeftVertical = height - 4.0f * margin;
        float marginVertical = (lengthLeftVertical - dotBitmap.getHeight()) / 2.0f;

        dotX = new float[] {
            marginHorizontal, marginHorizontal + 2.0f * margin, marginHorizontal + 4.0f * margin,
            marginHorizontal, marginHorizontal + 2.0f * margin, marginHorizontal + 4.0f * margin,
            marginHorizontal, marginHorizontal + 2.0f * margin, marginHorizontal + 4.0f * margin,
        };
        dotY = new float[] {
            marginVertical, marginVertical, marginVertical,
            marginVertical + 2.0f * margin, marginVertical + 2.0f * margin, marginVertical + 2.0f * margin,
            marginVertical + 4.0f * margin, marginVertical + 4.0f * margin, marginVertical + 4.0f * margin,
        };

        // Half the dot size converts a stored top-left corner back to the dot center, where lines
        // start and end.
        offsetX = dotBitmap.getWidth() / 2.0f;
        offsetY = dotBitmap.getHeight() / 2.0f;

        dotSelected = new boolean[9];

        lineStartX = -50;
        lineStartY = -50;
        lastX = -50;
        lastY = -50;
        selectedDots = new ArrayList<>();
        pathDots = new ArrayList<>();

        dotState = new int[]{
                0, 0, 0,
                0, 0, 0,
                0, 0, 0
        };

        touching = false;
    }

    /**
     * Lets the view take focus, also in touch mode.
     */
    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * When true, no lines are drawn and selected dots keep the unselected image.
     */
    public boolean hidePath;

    /**
     * Builds the pattern by adding 1 to each index, so selectedDots [0, 4, 8] gives "159"; each
     * digit is a single character, so the string reads back unambiguously. The pattern is reported
     * before anything is cleared, and then every piece of gesture state returns to its constructor
     * value.
     */
    public final void resetPattern() {

        System.out.println("<<< check inside reset 0 " + selectedDots.size());
        pattern ="" ;
        for(int i=0;i<selectedDots.size();i++) {
            pathDots.add((selectedDots.get(i)+1));
            pattern = pattern.concat(String.valueOf(selectedDots.get(i)+1));
        }
        listener.onPatternDetected(pattern);

        Log.d("TAG", "lockdata reset");
        System.out.println("Locked data reported");

        pathDots.clear();
        lineStartX = -50;
        lineStartY = -50;
        lastX = -50;
        lastY = -50;
        selectedDots.clear();
        // A fresh array rather than a zeroed copy; nothing else keeps a reference to the old one.
        dotState = new int[]{
            0, 0, 0,
            0, 0, 0,
            0, 0, 0
        };

        touching = false;

        for (int i = 0; i < dotSelected.length; i++) {
            dotSelected[i] = false;
        }
    }

    /**
     * Only records the point; selection happens in the next onDraw, which this view's onTouchEvent
     * requests right after this call.
     */
    public final void moveTouch(float x, float y) {
        touchX = x;
        touchY = y;
    }

    public final void startTouch(float x, float y) {
        touchX = x;
        touchY = y;
    }

    /**
     * Only a gesture that actually hit a dot is reported. -100 moves the touch point off every
     * dot, so the next onDraw selects nothing until a new touch arrives, also after a tap that
     * lifted before any frame was drawn.
     */
    public final void handleTouchUp() {
        System.out.println("On Touch Up "+touching);
        touchX = -100;
        touchY = -100;
        // touching is set only in onDraw when a dot is hit, so a gesture that missed every dot
        // reports nothing.
        if (touching) {
            resetPattern();
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layers, bottom to top: background, every dot unselected, then selected dots and lines
        // drawn over them.
        canvas.drawBitmap(background, 0, 0, paint);

        for (int i = 0; i < dotX.length; i++) {
            canvas.drawBitmap(dotBitmap, dotX[i], dotY[i], paint);
        }

        // First phase of a gesture: it waits for the touch point to land on any dot, which starts
        // the pattern.
        if (!touching) {
            for (int i = 0; i < 9; i++) {
                // Inclusive box test against the dot bitmap's rectangle at its top-left corner.
                if (touchX >= dotX[i] && touchX <= dotX[i] + dotBitmap.getWidth() && touchY >= dotY[i]
                    && touchY <= dotY[i] + dotBitmap.getHeight()) {
                    currentDot = i;
                    dotSelected[i] = true;
                    touching = true;
                    // The rubber-band line starts from the center of the dot just hit.
                    lineStartX = dotX[i] + offsetX;
                    lineStartY = dotY[i] + offsetY;
                    System.out.println("adding here 1 ");
                    if(!selectedDots.contains(i))
                        selectedDots.add(i);
                }
                // With hidePath, the selected image is skipped and the unselected dot from the
                // first loop stays visible.
                if (dotSelected[i]) {
                    if (!hidePath)
                    canvas.drawBitmap(selectedDotBitmap, dotX[i], dotY[i], paint);
                } else {
                    canvas.drawBitmap(dotBitmap, dotX[i], dotY[i], paint);
                }

            }
        } else {
            // Second phase: each frame checks whether the finger is on a dot not yet entered and
            // extends the pattern.
            for (int i = 0; i < 9; i++) {
                if (touchX >= dotX[i] && touchX <= dotX[i] + dotBitmap.getWidth() && touchY >= dotY[i]
                    && touchY <= dotY[i] + dotBitmap.getHeight()) {
                    if (dotState[i] == 0 && !dotSelected[i]) {
                        // a dot lying exactly between the previous and the touched dot is selected too
                        float dotX = (this.dotX[currentDot] + this.dotX[i]) / 2;
                        float dotY = (this.dotY[currentDot] + this.dotY[i]) / 2;
                        for (int p = 0; p < 9; p++) {
                            if (dotX == this.dotX[p] && dotY == this.dotY[p]) {
                                if(!selectedDots.contains(p))
                                    selectedDots.add(p);
                                dotSelected[p] = true;
                                dotState[p] = 1;
                                break;
                            }
                        }
                        System.out.println("adding here 2 ");
                        dotState[i] = 1;
                        dotSelected[i] = true;
                        lineStartX = this.dotX[i] + offsetX;
                        lineStartY = this.dotY[i] + offsetY;
                        float oldDotX = this.dotX[currentDot];
                        float oldDotY = this.dotY[currentDot];
                        currentDot = i;
                    }
                    // Vibration fires once per newly added dot; vibrateEnabled requires vibrator
                    // to have been set.
                    if(!selectedDots.contains(i)) {
                        if (vibrateEnabled) {
                            vibrator.vibrate(vibrateMillis);
                        }
                        System.out.println("Locked getting data "+ findBridgeDot(i));
                        // The == test works because every value findBridgeDot returns is a string
                        // literal, and Java interns literals.
                        if(findBridgeDot(i)=="nodata")
                            selectedDots.add(i);
                        else {
                            // The skipped dot is added before i, so the reported order matches the
                            // path of the finger.
                            dotSelected[Integer.parseInt(findBridgeDot(i))] = true;
                            selectedDots.add(Integer.parseInt(findBridgeDot(i)));
                            selectedDots.add(i);
                            System.out.println("printing data " + selectedDots.size());
                        }

                    }
                } else {
                    // Dot i is not under the finger, so the rubber-band line runs from the last
                    // dot's center to the touch point.
                    lastX = touchX;
                    lastY = touchY;
                    // Changes the shared paint, so the lines below and every later frame use this
                    // color.
                    paint.setColor(Color.rgb(255, 255, 204));
                    if (!hidePath)
                        canvas.drawLine(lineStartX, lineStartY, lastX, lastY, paint);
                }
                if (dotSelected[i]) {
                    if (!hidePath)
                        canvas.drawBitmap(selectedDotBitmap, dotX[i], dotY[i], paint);
                } else {
                    canvas.drawBitmap(dotBitmap, dotX[i], dotY[i], paint);
                }
            }
        }

        // Joins the centers of consecutive selected dots; a single dot draws no line.
        int length = selectedDots.size();
        if (length > 1) {
            for (int h = 0; h < length - 1; h++) {
                if (hidePath) continue;
                canvas.drawLine(dotX[selectedDots.get(h)] + offsetX, dotY[selectedDots.get(h)] + offsetY,
                    dotX[selectedDots.get(h + 1)] + offsetX, dotY[selectedDots.get(h + 1)] + offsetY, paint);
            }
        }
    }

    public boolean vibrateEnabled = false;
    public Vibrator vibrator;
    public int vibrateMillis = 30;

    // Returns the dot skipped between the last selected dot and dot i, or "nodata"
    public String findBridgeDot(int i) {
        System.out.println("getting to check "+i);
        System.out.println("getting to check " +" size "+selectedDots.size());
        // selectedDots must be non-empty, because the last element is read without a size check;
        // in onDraw this holds, since touching becomes true only once a dot has been added. The
        // branches cover all 16 ordered pairs of dots that lie on one row, column or diagonal with
        // a dot between them, and i = 4 never has a bridge. For example, last = 2 and i = 0 with
        // dot 1 unused gives "1".
        if (i==0) {
                 if(selectedDots.get(selectedDots.size()-1)==2) {
                  if(!selectedDots.contains(1))
                      return  "1";
                   }
                    else if(selectedDots.get(selectedDots.size()-1)==6) {
                        if(!selectedDots.contains(3))
                           return  "3";
                         }
                         else if(selectedDots.get(selectedDots.size()-1)==8) {
                            if(!selectedDots.contains(4))
                                return  "4";
                         }
     } else if (i==3) {

         if(selectedDots.get(selectedDots.size()-1)==5) {
             if(!selectedDots.contains(4))
                     return  "4";
                 }

          }

        else if (i==6) {
            System.out.println("Locked data 2 "+selectedDots.size());
            if(selectedDots.get(selectedDots.size()-1)==0) {
                if(!selectedDots.contains(3))
                    return  "3";
                    }
                    else if(selectedDots.get(selectedDots.size()-1)==2) {
                        if(!selectedDots.contains(4))
                            return  "4";
                         }
                         else if(selectedDots.get(selectedDots.size()-1)==8) {
                             if (!selectedDots.contains(7))
                                 return   "7";
                             }
             }

          else if (i==1) {

            if(selectedDots.get(selectedDots.size()-1)==7) {
                if(!selectedDots.contains(4))
                     return  "4";
                 }
           }

        else if (i==7)  {

            if(selectedDots.get(selectedDots.size()-1)==1) {
                if(!selectedDots.contains(4))
                    return "4";
                }
        }

        else if (i==2)  {

            if(selectedDots.get(selectedDots.size()-1)==0) {
                if(!selectedDots.contains(1))
                      return "1";
            }

                 else if(selectedDots.get(selectedDots.size()-1)==6) {
                     if(!selectedDots.contains(4))
                         return "4";
                        }

                            else if(selectedDots.get(selectedDots.size()-1)==8) {
                                if (!selectedDots.contains(5))
                                    return "5";
                            }
        }

        else if (i==5) {

                if(selectedDots.get(selectedDots.size()-1)==3) {
                     if(!selectedDots.contains(4))
                         return "4";
                    }
              }

            else if (i==8)  {
                    if(selectedDots.get(selectedDots.size()-1)==0) {
                           if(!selectedDots.contains(4))
                               return "4";
                   }

                        else if(selectedDots.get(selectedDots.size()-1)==2) {
                               if(!selectedDots.contains(5))
                                   return "5";
                           }
                           else if(selectedDots.get(selectedDots.size()-1)==6) {
                               if(!selectedDots.contains(7))
                                   return "7";
                            }
                }


        return "nodata";
    }

    /**
     * Returning true for every action keeps this view receiving the moves and the lift of the
     * gesture; ACTION_CANCEL is handled like a lift, so a partly drawn pattern is still reported.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                moveTouch(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                handleTouchUp();
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                System.out.println("In To action can");
               handleTouchUp();
                invalidate();
               break;

        }
        return true;
    }

    /**
     * Should be called before the first gesture that reaches a dot; see resetPattern.
     */
    public void setListener(OnDrawPattern listener) {
        this.listener = listener;
    }
}
