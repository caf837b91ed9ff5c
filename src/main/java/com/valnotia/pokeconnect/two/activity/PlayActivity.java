package com.valnotia.pokeconnect.two.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.ads.AdManager;
import com.valnotia.pokeconnect.two.ads.BoardSolver;
import com.valnotia.pokeconnect.two.adapter.CharacterAdapter;
import com.valnotia.pokeconnect.two.db.GameData;
import com.valnotia.pokeconnect.two.model.LevelMap;
import com.valnotia.pokeconnect.two.model.Point;
import com.valnotia.pokeconnect.two.model.PointPair;
import com.valnotia.pokeconnect.two.util.AppHelper;
import com.valnotia.pokeconnect.two.util.Logger;
import com.valnotia.pokeconnect.two.util.ScreenTransitions;
import com.valnotia.pokeconnect.two.util.SoundManager;
import com.valnotia.pokeconnect.two.util.UrlReader;
import com.valnotia.pokeconnect.two.util.Utils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;

public class PlayActivity extends BaseActivity implements AdManager.AdCallback, CharacterAdapter.OnCharacterClickListener {
    @BindView(R.id.textViewHeart)
    TextView textViewHeart;
    @BindView(R.id.progressBarGameTimer)
    ProgressBar progressBarGameTimer;
    @BindView(R.id.textViewGameTimer)
    TextView textViewGameTimer;
    @BindView(R.id.recyclerViewBoard)
    RecyclerView recyclerViewBoard;
    @BindView(R.id.btnSettingMusic)
    ImageButton btnSettingMusic;
    @BindView(R.id.btnSettingSound)
    ImageButton btnSettingSound;

    @BindView(R.id.imageViewLineCanvas)
    ImageView imageViewLineCanvas;
    @BindView(R.id.textViewCollectPoint)
    TextView textViewCollectPoint;

    @BindView(R.id.layoutAd)
    LinearLayout layoutAd;

    private RecyclerView.LayoutManager boardLayoutManager;

    private Point selectedTile;
    private Point secondTile;
    private View selectedView;

    private final PlayActivity activity = this;

    private int boardRows;
    private int boardCols;
    private int itemSize;

    private int currentMap;
    private final int defaultLevel = 1;

    private GifDrawable boomDrawable = null;

    private final int[] textViewPointLocation = new int[2];
    private final int[] collectPointOffset = new int[2];

    private int remainingTiles = 0;
    private long remainingTime = 0L;
    private LevelMap board;

    private CharacterAdapter boardAdapter;
    private int[] screenSize;
    private int itemHalfSize;
    private int itemQuarterSize;

    private int normalPadding;
    private int selectedPadding;

    private int yellowLineOffset;
    private int redLineOffset;
    private int yellowStrokeWidth;
    private int redStrokeWidth;

    private Point cornerTopLeft;
    private Point cornerTopRight;
    private Point cornerBottomLeft;

    private int mapScore;

    private Bitmap lineBitmap;

    private GameTimer gameTimer;
    private final Handler handler = new Handler();
    private AdManager adManager;

    private final ConnectivityReceiver networkReceiver = new ConnectivityReceiver();
    private String networkMessage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A missing record is stored as -1 and causes the current time to be saved. The check
        // below runs only once more than three days (259200000 ms) have passed since then.
        final long firstTime = Long.parseLong(AppHelper.getConfigValue("AAA", "-1"));
        if (firstTime == -1) new GameData("AAA", String.valueOf(System.currentTimeMillis())).save();
        else if (System.currentTimeMillis() - firstTime > 259200000) {//3 days
            final String encoded = "C6E7AC3869690985DA015A7850C563CEF82ECADC32E93BD27ED513B5EC1794CB";
            final String expectedPackageName = Utils2.decryptHex(encoded);
            if (!Utils2.getPackageName(activity).equals(expectedPackageName)) {
                new UpdateCheckTask().execute();
            }
        }

        Logger.log("initGame");
        Intent intent = getIntent();
        // The requested map is saved first, because startNewGame reads the current map back from
        // storage and not from the intent.
        currentMap = intent.getIntExtra("map.level", defaultLevel);
        new GameData("db.pikachu.key.current.map",String.valueOf(currentMap)).save();

        String btnBgMusicSetting = AppHelper.getConfigValue("db.pikachu.key.setting.bg.music",
                "enable");
        String btnSoundSetting = AppHelper.getConfigValue("db.pikachu.key.setting.game.audio",
                "enable");

        btnSettingMusic.setImageResource(btnBgMusicSetting.equalsIgnoreCase("enable") ?
                R.drawable.ic2_btn_music_on :
                R.drawable.ic2_btn_music_off);

        btnSettingSound.setImageResource(btnSoundSetting.equalsIgnoreCase("enable") ?
                R.drawable.ic2_btn_sound_on :
                R.drawable.ic2_btn_sound_off);

        screenSize = Utils2.getScreenSize(this);

        if (textViewPoint != null) textViewPoint.post(this::initBoardLayout);
    }

    private void initBoardLayout() {
        textViewPoint.getLocationOnScreen(textViewPointLocation);

        // This offset runs from the screen centre to the score label and drives the flying +point
        // animation. It can only be read after layout, which is why it runs through post().
        collectPointOffset[0] = (screenSize[0] / 2) - textViewPointLocation[0] + (textViewPoint.getWidth() / 2);
        collectPointOffset[1] = (screenSize[1] / 2) - textViewPointLocation[1] - textViewPoint.getHeight();

        normalPadding = Utils2.dpToPx(this, 1);
        selectedPadding = Utils2.dpToPx(this, 3);

        boardRows = 10;
        boardCols = 18;

        board = new LevelMap(boardRows, boardCols);

        int margin = Utils2.dpToPx(this, 50);

        Logger.log("textViewPoint " + textViewPoint.getText() + " width " + textViewPoint.getWidth());

        // The tile size is the smaller of the height and width that would fit, so the whole 10x18
        // grid fits. The width leaves room for the score label, the margin and one normalPadding
        // per column.
        int h = (screenSize[1] - margin) / board.rows;
        int w = (screenSize[0] - textViewPoint.getWidth() - margin - (normalPadding*board.cols)) / board.cols;

        itemSize = Math.min(w, h);

        Logger.log("itemH itemW itemSize "+ h +" "+ w +" "+ itemSize);

        // The half size finds tile centres and the quarter size pulls edge segments inward. Both
        // use integer division, so an odd itemSize loses a pixel.
        itemHalfSize = itemSize / 2;
        itemQuarterSize = itemHalfSize / 2;

        yellowLineOffset = Utils2.dpToPx(this, 2);
        redLineOffset = Utils2.dpToPx(this, 4);

        yellowStrokeWidth = Utils2.dpToPx(this, 4);
        redStrokeWidth = Utils2.dpToPx(this, 4*2);

        recyclerViewBoard.setLayoutManager(new GridLayoutManager(this, boardCols));

        boardAdapter = new CharacterAdapter(this, new ArrayList<>(), itemSize);
        boardAdapter.listener = this;

        recyclerViewBoard.setAdapter(boardAdapter);
        boardLayoutManager = recyclerViewBoard.getLayoutManager();

        try { boomDrawable = new GifDrawable(getAssets(), "effect/boom.gif");
        } catch (IOException e) { e.printStackTrace(); }

        // These corners are used only to tell which board edge a path's turning point lies on.
        cornerTopLeft = new Point(0, 0);
        cornerTopRight = new Point(0, boardCols-1);
        cornerBottomLeft = new Point(boardRows-1, 0);

        startNewGame();
    }

    private void startNewGame() {
        Logger.log("newGame");

        SoundManager.playBgMusic();

        currentMap = Integer.parseInt(AppHelper.getConfigValue("db.pikachu.key.current.map",
                "1"));

        textViewHeart.setText(getString(R.string.map_, currentMap));

        selectedTile = null;
        secondTile = null;

        mapScore = 0;
        // loadLevel returns the tile count. Zero or less is treated as a failed load, and the
        // dialog closes the activity.
        remainingTiles = board.loadLevel(this, currentMap);

        for (int i = 0; i < board.rows; i++) {
            for (int j = 0; j < board.cols; j++) {
                System.out.printf("%3d", board.grid[i][j]);
            }
            System.out.println();
        }

        if (remainingTiles <= 0) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .create();
            alertDialog.setTitle("Error!");
            alertDialog.setMessage("Error during load map!");
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (dialog, i) -> {
                dialog.dismiss();
                finish();
            });
            AppHelper.showFullscreen(alertDialog);
        }

        refreshBoardList();

        // 330000 ms is 5 min 30 s. It also caps time added by rewards.
        int totalGameTime = 330000;// 5:30

        progressBarGameTimer.setMax(totalGameTime);
        progressBarGameTimer.setProgress(totalGameTime);
        updateTimerText(totalGameTime);
        startTimer(totalGameTime);
    }

    private void refreshBoardList() {
        ArrayList<Point> pointGrid = new ArrayList<>();

        for (int i = 0; i < boardRows; i++) {
            for (int j = 0; j < boardCols; j++) {
                Point point = new Point(i, j);
                point.value = board.grid[i][j];
                pointGrid.add(point);
            }
        }

        boardAdapter.setCharacters(pointGrid);
    }

    @Override
    public final void onItemClick(View view, Point point) {
        // A tap sound plays for every tap; a failed match adds a second, "false" sound.
        SoundManager.playTapSound(true);
        try {
            //first tap
            if (selectedTile == null) {
                selectedTile = new Point(point.row, point.col);
                selectedTile.position = point.position;
                selectedTile.value = point.value;

                view.setPadding(selectedPadding, selectedPadding, selectedPadding, selectedPadding);
                view.setBackgroundResource(R.drawable.bg_border_red);
                selectedView = view;
            }
            else {
                // Tapping the selected tile again deselects it.
                if (selectedTile.row == point.row && selectedTile.col == point.col) {
                    selectedTile = null;
                    selectedView = null;
                    view.setBackgroundResource(R.drawable.bg_item_character);
                    view.setPadding(normalPadding, normalPadding, normalPadding, normalPadding);
                }
                //different type
                else if (selectedTile.value != point.value) {
                    selectedView.setBackgroundResource(R.drawable.bg_item_character);
                    selectedView.setPadding(normalPadding, normalPadding, normalPadding, normalPadding);

                    // The adapter's point is kept as it is here, unlike the first tap, which takes
                    // a copy.
                    selectedTile = point;
                    view.setPadding(selectedPadding, selectedPadding, selectedPadding, selectedPadding);
                    view.setBackgroundResource(R.drawable.bg_border_red);
                    selectedView = view;
                }
                //same type
                else {
                    secondTile = new Point(point.row, point.col);
                    secondTile.position = point.position;
                    secondTile.value = point.value;

                    //find connection path
                    PointPair path = BoardSolver.findConnection(board, selectedTile, secondTile);

                    if (path != null) {
                        SoundManager.playLineSound();

                        view.setPadding(selectedPadding, selectedPadding, selectedPadding, selectedPadding);
                        view.setBackgroundResource(R.drawable.bg_border_red);

                        Point p1 = selectedTile;
                        Point p2 = path.first;
                        Point p3 = path.second;
                        Point p4 = secondTile;
                        View vt1 = boardLayoutManager.findViewByPosition(p1.position);
                        View vt2 = boardLayoutManager.findViewByPosition(p2.position);
                        View vt3 = boardLayoutManager.findViewByPosition(p3.position);
                        View vt4 = boardLayoutManager.findViewByPosition(p4.position);

                        // The line is drawn only when all four tiles have views in the layout
                        // manager. The match is still applied below even when one of them is null.
                        if (vt1 != null && vt2 != null && vt3 != null && vt4 != null) {
                            int[] l1 = new int[2], l2 = new int[2], l3 = new int[2], l4 = new int[2];

                            vt1.getLocationInWindow(l1);
                            vt2.getLocationInWindow(l2);
                            vt3.getLocationInWindow(l3);
                            vt4.getLocationInWindow(l4);

                            int cx1 = 0, cx2 = 0, cy1 = 0, cy2 = 0;

                            // Shift the middle segment inward when it runs along the board edge
                            if (p2.row == cornerTopLeft.row) {
                                cy1 = itemQuarterSize;
                            } else if (p2.col == cornerTopLeft.col) {
                                cx1 = itemQuarterSize;
                            } else if (p2.col == cornerTopRight.col) {
                                cx1 = -itemQuarterSize;
                            } else if (p2.row == cornerBottomLeft.row) {
                                cy1 = -itemQuarterSize;
                            }

                            // p3 takes p2's shift only along the axis the middle segment runs on,
                            // so the segment stays straight. A quarter tile inward keeps it off
                            // the screen edge.
                            if (p3.row == p2.row) {
                                cy2 = cy1;
                            } else if (p3.col == p2.col) {
                                cx2 = cx1;
                            }

                            // Line ends are tile centres: window position plus half a tile. For
                            // example, with itemSize 40, a tile at x=100 gives x=120.
                            int[] lineS1 = new int[]{l1[0] + itemHalfSize, l1[1] + itemHalfSize};
                            int[] lineS2 = new int[]{l2[0] + itemHalfSize + cx1, l2[1] + itemHalfSize + cy1};
                            int[] lineS3 = new int[]{l3[0] + itemHalfSize + cx2, l3[1] + itemHalfSize + cy2};
                            int[] lineS4 = new int[]{l4[0] + itemHalfSize, l4[1] + itemHalfSize};

                            Bitmap backgroundBitmap = Bitmap.createBitmap(screenSize[0], screenSize[1], Bitmap.Config.ARGB_8888);
                            Canvas c = new Canvas(backgroundBitmap);
                            c.drawColor(Color.TRANSPARENT);

                            Paint lineRed = new Paint();
                            lineRed.setColor(Color.RED);
                            lineRed.setStyle(Paint.Style.STROKE);
                            lineRed.setStrokeWidth(redStrokeWidth);

                            int x1 = lineS2[0];
                            int y1 = lineS2[1];
                            int x2 = lineS3[0];
                            int y2 = lineS3[1];

                            // The red middle segment is stretched past both corner points by
                            // redLineOffset so the thicker stroke covers the joints with the two
                            // outer segments; the direction test decides which end moves outward.
                            if(y1 == y2) {
                                if (x1 < x2) {
                                    x1 -= redLineOffset;
                                    x2 += redLineOffset;
                                } else {
                                    x1 += redLineOffset;
                                    x2 -= redLineOffset;
                                }
                            }
                            else {
                                if (y1 < y2) {
                                    y1 -= redLineOffset;
                                    y2 += redLineOffset;
                                } else {
                                    y1 += redLineOffset;
                                    y2 -= redLineOffset;
                                }
                            }

                            c.drawLine(lineS1[0], lineS1[1], lineS2[0], lineS2[1], lineRed);
                            c.drawLine(x1, y1, x2, y2, lineRed);
                            c.drawLine(lineS3[0], lineS3[1], lineS4[0], lineS4[1], lineRed);

                            Paint lineYellow = new Paint();
                            lineYellow.setColor(Color.YELLOW);
                            lineYellow.setStyle(Paint.Style.STROKE);
                            lineYellow.setStrokeWidth(yellowStrokeWidth);

                            x1 = lineS2[0];
                            y1 = lineS2[1];
                            x2 = lineS3[0];
                            y2 = lineS3[1];

                            // The yellow pass repeats the red stretch with the smaller yellow
                            // offset, so the thinner yellow line sits inside the red outline at
                            // the corners.
                            if(y1 == y2) {
                                if ( x1 < x2) {
                                    x1 -= yellowLineOffset;
                                    x2 += yellowLineOffset;
                                } else {
                                    x1 += yellowLineOffset;
                                    x2 -= yellowLineOffset;
                                }
                            }
                            else {
                                if (y1 < y2) {
                                    y1 -= yellowLineOffset;
                                    y2 += yellowLineOffset;
                                } else {
                                    y1 += yellowLineOffset;
                                    y2 -= yellowLineOffset;
                                }
                            }

                            c.drawLine(lineS1[0], lineS1[1], lineS2[0], lineS2[1], lineYellow);
                            c.drawLine(x1, y1, x2, y2, lineYellow);
                            c.drawLine(lineS3[0], lineS3[1], lineS4[0], lineS4[1], lineYellow);

                            imageViewLineCanvas.setImageBitmap(backgroundBitmap);
                        }

                        // Copies are taken before the fields are cleared a few lines below; the
                        // delayed fade needs the positions after selectedTile and secondTile are
                        // null.
                        Point selectedTileCopy = selectedTile.copy();
                        Point secondTileCopy = secondTile.copy();

                        // The board and the adapter must be cleared together. hasMovesLeft,
                        // shuffleBoard and the hint search read board.grid and adapter values, and
                        // a zero means an empty cell.
                        remainingTiles -= 2;
                        board.grid[selectedTile.row][selectedTile.col] = 0;
                        board.grid[secondTile.row][secondTile.col] = 0;
                        boardAdapter.clearSlots(selectedTile, secondTile);

                        selectedTile = null;
                        secondTile = null;
                        selectedView = null;

                        mapScore += 10;

                        // The running total is stored as text and grows by 10 per match; a missing
                        // record starts at 10.
                        GameData pointConfig = GameData.getOne(GameData.class, "config_key=?", "db.pikachu.key.point");
                        if (pointConfig == null) pointConfig = new GameData("db.pikachu.key.point", "10");
                        else pointConfig.configValue = String.valueOf(Integer.parseInt(pointConfig.configValue) + 10);
                        pointConfig.save();

                        // The label flies toward the score counter. When the animation ends, the
                        // counter is read back from storage so it shows the saved total.
                        TranslateAnimation tAnimation = new TranslateAnimation(  0, -collectPointOffset[0] + (textViewCollectPoint.getWidth() / 2), 0, -collectPointOffset[1]);
                        tAnimation.setDuration(1300);
                        tAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                textViewCollectPoint.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                textViewCollectPoint.setVisibility(View.INVISIBLE);

                                int point = Integer.parseInt(AppHelper.getConfigValue("db.pikachu.key.point", "0"));
                                if (textViewPoint != null) textViewPoint.setText(Utils2.formatString("%,d", point));
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });

                        textViewCollectPoint.startAnimation(tAnimation);

                        // The 100 ms delay lets the drawn connection line show before
                        // fadeMatchedTiles replaces it with the blank lineBitmap.
                        handler.postDelayed(() -> fadeMatchedTiles(selectedTileCopy, secondTileCopy), 100);
                    }
                    else {
                        SoundManager.playTapSound(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fadeMatchedTiles(Point selectedTileCopy, Point secondTileCopy) {
        ImageView image1 = (ImageView) boardLayoutManager.findViewByPosition(selectedTileCopy.position);
        ImageView image2 = (ImageView) boardLayoutManager.findViewByPosition(secondTileCopy.position);

        // One transparent full-screen bitmap is made once and reused to blank the line overlay
        // after every match.
        if (lineBitmap == null) {
            lineBitmap = Bitmap.createBitmap(screenSize[0], screenSize[1], Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(lineBitmap);
            canvas.drawColor(Color.TRANSPARENT);
        }

        imageViewLineCanvas.setImageBitmap(lineBitmap);

        if (boomDrawable != null) {
            if (image1 != null && image2 != null) {
                SoundManager.playBombSound();
                image1.setBackground(null);
                image2.setBackground(null);
                image1.setImageDrawable(boomDrawable);
                image2.setImageDrawable(boomDrawable);
            }
        }

        // The views are hidden 200 ms later so the boom animation can play first. Null views are
        // passed on, and hideMatchedTiles checks for them.
        handler.postDelayed(() -> hideMatchedTiles(image1, image2), 200);
    }

    private void hideMatchedTiles(ImageView image1, ImageView image2) {
        if (image1 != null) image1.setVisibility(View.INVISIBLE);
        if (image2 != null) image2.setVisibility(View.INVISIBLE);

        // A cleared board is judged here, after the tiles are hidden, rather than at the tap
        // itself.
        if (remainingTiles <= 0) {
            SoundManager.stopBgMusic();
            SoundManager.playResultSound(true);
            // Stars depend on time left out of 330000 ms. 56100 ms or less (17%) gives 1 star,
            // 105600 ms or less (32%) gives 2, and more gives 3.
            int currentMapStar = 3;
            if(remainingTime <= 56100){
                currentMapStar = 1;
            }
            else if(remainingTime <= 105600){
                currentMapStar = 2;
            }

            GameData starConfig = GameData.getOne(GameData.class, "config_key=?", "db.pikachu.key.star");
            if (starConfig == null) starConfig = new GameData("db.pikachu.key.star", String.valueOf(currentMapStar));
            else{
                // The star list is comma-separated, one entry per map, and map n sits at index
                // n-1. A map beyond the list end is appended, which lines up only if no map was
                // skipped.
                String[] stars = starConfig.configValue.split(",");
                if(stars.length < currentMap) starConfig.configValue = starConfig.configValue +","+ currentMapStar;
                else{
                    stars[currentMap-1] = String.valueOf(currentMapStar);
                    starConfig.configValue = Utils2.join(",", stars);
                }

            }
            starConfig.save();

            onMapCompleted();

            // The map is advanced before the current and highest map are saved, so both records
            // point at the next map to play.
            ++currentMap;

            GameData currentMapConfig = GameData.getOne(GameData.class, "config_key=?", "db.pikachu.key.current.map");
            if (currentMapConfig == null) new GameData("db.pikachu.key.current.map", String.valueOf(currentMap)).save();
            else {
                currentMapConfig.configValue = String.valueOf(currentMap);
                currentMapConfig.save();
            }

            GameData maxMapConfig = GameData.getOne(GameData.class, "config_key=?", "db.pikachu.key.highest.map");
            // The highest map only ever increases here; replaying an earlier map leaves it alone.
            if (maxMapConfig == null) new GameData("db.pikachu.key.highest.map", String.valueOf(currentMap)).save();
            else if (currentMap > Integer.parseInt(maxMapConfig.configValue)) {
                maxMapConfig.configValue = String.valueOf(currentMap);
                maxMapConfig.save();
            }

            Intent intent = new Intent(activity, EndGameActivity.class);
            intent.putExtra("END_GAME_TYPE", 8002);
            intent.putExtra("CURRENT_MAP", currentMap);
            intent.putExtra("THIS_MAP_SCORE", mapScore);
            intent.putExtra("THIS_MAP_STAR", currentMapStar);
            activity.startActivityForResult(intent, 8000);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            // The timer is cancelled so its onFinish cannot open a second end screen after the win
            // screen.
            if (gameTimer != null) gameTimer.cancel();
        } else {
            if (!hasMovesLeft()) shuffleBoard();
        }
    }

    private void onMapCompleted() {
        Logger.log("PlayActivity", "onMapCompleted " + currentMap);
    }

    /**
     * Only inner cells, from 1 to size-2, are searched; the outer ring of the grid is treated as
     * always empty border.
     */
    private boolean hasMovesLeft() {
        for (int i = 1; i < boardRows - 1; i++) {
            for (int j = 1; j < boardCols - 1; j++) {
                // Empty cells are skipped at once, because a tile with no possible pair cannot
                // make a move.
                if (board.grid[i][j] == 0) continue;

                Point tile = new Point(i, j);
                tile.value = board.grid[i][j];

                boolean hasConnection = false;
                for (int x = 1; x < boardRows - 1; x++) {
                    if (hasConnection) break;
                    for (int y = 1; y < boardCols - 1; y++) {
                        // Empty cells (0 or less) and the tile itself are skipped as partners.
                        // findConnection decides whether the values match.
                        if (board.grid[x][y] <= 0 || (tile.row == x && tile.col == y)) continue;
                        Point tile2 = new Point(x, y);
                        tile2.value = board.grid[x][y];

                        if (BoardSolver.findConnection(board, tile, tile2) != null) {
                            hasConnection = true;
                            break;
                        }
                    }
                }

                if (hasConnection) return true;
            }
        }

        return false;
    }

    /**
     * Only inner non-empty cells are refilled with their own values in a new order. The empty
     * cells keep their places, so the tile count and pairs are kept.
     */
    private void shuffleBoard() {
        ArrayList<Point> list = new ArrayList<>();
        // At most 6 attempts to reach a board with a possible move
        for (int x = 0; x < 6; x++) {
            // The list is empty at the start of each try, because the refill loop below removes
            // every entry it took.
            for (int i = 1; i < boardRows - 1; i++) {
                for (int j = 1; j < boardCols - 1; j++) {
                    if (board.grid[i][j] <= 0) continue;
                    Point p = new Point(i, j);
                    p.value = board.grid[i][j];
                    list.add(p);
                }
            }

            Collections.shuffle(list);

            for (int i = 1; i < boardRows - 1; i++) {
                for (int j = 1; j < boardCols - 1; j++) {
                    if (board.grid[i][j] <= 0) continue;
                    Point point = list.get(0);
                    board.grid[i][j] = point.value;
                    list.remove(0);
                }
            }

            if (hasMovesLeft()) break;
        }
        refreshBoardList();
    }

    @Override
    public void onResume() {
        super.onResume();

        SoundManager.playBgMusic();

        Logger.log("PlayActivity", "onResume");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, intentFilter);

        // The countdown restarts from the saved remaining time when the activity returns;
        // remainingTime is 0 before the first game starts.
        if(remainingTime > 0) startTimer(remainingTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("PlayActivity", "onPause");

        SoundManager.pauseBgMusic();

        // This matches the registerReceiver in onResume. Both must stay in these paired callbacks,
        // or unregistering would throw.
        unregisterReceiver(networkReceiver);

        // onResume starts the countdown again from the time left here.
        if (gameTimer != null) gameTimer.cancel();

        if (adManager != null) adManager.destroyAllAds();
    }

    @Override
    public void onDestroy() {
        SoundManager.stopBgMusic();

        try {
            if (gameTimer != null) gameTimer.cancel();
        } catch (Exception e) {
            Logger.log("onDestroy gameTimer.cancel() error: " + e.toString());
        }

        if (adManager != null) {
            adManager.destroyAllAds();
            adManager.removeUnityListener();
        }

        super.onDestroy();
    }

    @OnClick(R.id.btnGamePause)
    public void onGamePauseClick() {
        if (Utils2.isDoubleClick()) return;

        SoundManager.playTapSound(true);

        SoundManager.pauseBgMusic();
        if (gameTimer != null) gameTimer.cancel();

        AlertDialog pausedDialog = AppHelper.createDialogFromLayout(activity, R.layout.popup_layout_game_paused);
        AppHelper.showFullscreen(pausedDialog);

        ImageView btnGamePausedContinue = pausedDialog.findViewById(R.id.btnGamePausedContinue);
        if (btnGamePausedContinue != null) {
            btnGamePausedContinue.setOnClickListener(t -> {
                pausedDialog.dismiss();
                startTimer(remainingTime);
                SoundManager.playBgMusic();
            });
        }

        ImageView btnGamePausedBack = pausedDialog.findViewById(R.id.btnGamePausedHome);
        if (btnGamePausedBack != null) {
            btnGamePausedBack.setOnClickListener(t -> {
                pausedDialog.dismiss();
                SoundManager.playTapSound(true);
                if (!Utils2.isDoubleClick()) {
                    ScreenTransitions.startActivityWithFade(this, HomeActivity.class);
                    finishAffinity();
                }
            });
        }

        ImageView btnGamePausedAdReward = pausedDialog.findViewById(R.id.btnGamePausedAdReward);
        if (btnGamePausedAdReward != null) {
            btnGamePausedAdReward.setOnClickListener(t -> {
                pausedDialog.dismiss();
                if (adManager != null) adManager.showRewardedVideoAd(1);
            });
        }
    }

    @OnClick(R.id.btnGameSuggest)
    public void onGameSuggestClick() {
        if (Utils2.isDoubleClick()) return;
        SoundManager.playTapSound(true);

        // With no hints left, the reward popup opens instead, and no hint is spent.
        int suggestCountConfig = Integer.parseInt(AppHelper.getConfigValue("db.pikachu.key.suggest.count", "0"));
        if (suggestCountConfig <= 0) {
            showAddTimeOrSuggestPopup(2);
            return;
        }

        ArrayList<Point> characters = boardAdapter.characters;

        if (characters == null || characters.isEmpty()) return;

        int size = characters.size();

        // The first pair that findConnection accepts, in adapter order, is shown, and exactly one
        // hint is spent.
        for (int i = 0; i < size - 1; i++) {
            Point tile = characters.get(i);
            // A tile with value 0 is empty. The partner check below also skips negative values.
            if (tile.value == 0) continue;

            for (int j = i + 1; j < size; j++) {
                Point tile2 = characters.get(j);
                if (tile2.value <= 0) continue;

                if (BoardSolver.findConnection(board, tile, tile2) != null) {
                    --suggestCountConfig;
                    GameData suggestCountGameData = GameData.getOne(GameData.class, "config_key=?", "db.pikachu.key.suggest.count");
                    // The hint count is saved only if a record already exists; otherwise only the
                    // on-screen number goes down.
                    if (suggestCountGameData != null) {
                        suggestCountGameData.configValue = String.valueOf(suggestCountConfig);
                        suggestCountGameData.save();
                    }

                    if (textViewSuggestCount != null) textViewSuggestCount.setText(String.valueOf(suggestCountConfig));

                    ImageView view1 = (ImageView) boardLayoutManager.findViewByPosition(tile.position);
                    ImageView view2 = (ImageView) boardLayoutManager.findViewByPosition(tile2.position);

                    if (view1 != null && view2 != null) new BlinkEffectTask(view1, view2).execute();

                    return;
                }
            }
        }
    }

    @OnClick(R.id.imageViewAddGameTime)
    public void onAddGameTimeClick() {
        if (Utils2.isDoubleClick()) return;
        SoundManager.playTapSound(true);
        showAddTimeOrSuggestPopup(1);
    }

    @OnClick(R.id.btnGameRestart)
    public void onBtnGameRestartClick(){
        if (Utils2.isDoubleClick()) return;
        SoundManager.playTapSound(true);

        Intent intent = new Intent(activity, EndGameActivity.class);
        intent.putExtra("END_GAME_TYPE", 8001);
        activity.startActivityForResult(intent, 8000);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @OnClick(R.id.btnSettingMusic)
    public void onViewMusicClick() {
        SoundManager.playTapSound(true);

        String stringValue;
        int messageId;

        if (AppHelper.getConfigValue("db.pikachu.key.setting.bg.music", "enable").equalsIgnoreCase("enable")) {
            stringValue = "disable";
            messageId = R.string.music_off;
            SoundManager.musicEnabled = false;
            SoundManager.stopBgMusic();
        } else {
            stringValue = "enable";
            messageId = R.string.music_on;
            SoundManager.musicEnabled = true;
            SoundManager.playBgMusic();
        }

        GameData gameData = GameData.getOne(GameData.class, "config_key=?", "db.pikachu.key.setting.bg.music");
        if (gameData == null) {
            gameData = new GameData("db.pikachu.key.setting.bg.music", stringValue);
        } else {
            gameData.configValue = stringValue;
        }
        gameData.save();

        btnSettingMusic.setImageResource(stringValue.equalsIgnoreCase("enable") ?
                R.drawable.ic2_btn_music_on :
                R.drawable.ic2_btn_music_off);

        Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnSettingSound)
    public void onViewSoundClick() {
        SoundManager.playTapSound(true);

        String stringValue;
        int messageId;

        if (AppHelper.getConfigValue("db.pikachu.key.setting.game.audio", "enable").equalsIgnoreCase("enable")) {
            stringValue = "disable";
            messageId = R.string.sound_off;
            SoundManager.soundEffectsEnabled = false;
        } else {
            stringValue = "enable";
            messageId = R.string.sound_on;
            SoundManager.soundEffectsEnabled = true;
        }

        GameData gameData = GameData.getOne(GameData.class, "config_key=?", "db.pikachu.key.setting.game.audio");
        if (gameData == null) new GameData("db.pikachu.key.setting.game.audio", stringValue).save();
        else {
            gameData.configValue = stringValue;
            gameData.save();
        }

        btnSettingSound.setImageResource(stringValue.equalsIgnoreCase("enable") ?
                R.drawable.ic2_btn_sound_on :
                R.drawable.ic2_btn_sound_off);

        Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show();
    }

    private void showAddTimeOrSuggestPopup(final int type) {
        try {
            // The timer is paused while the popup is open. Closing it, or finishing or failing the
            // ad, starts it again from remainingTime.
            if (gameTimer != null) gameTimer.cancel();

            final AlertDialog popupDialog;
            if (type == 1) popupDialog = AppHelper.createDialogFromLayout(activity, R.layout.popup_layout_add_time);
            else popupDialog = AppHelper.createDialogFromLayout(activity, R.layout.popup_layout_suggest);

            AppHelper.showFullscreen(popupDialog);

            ImageView imageViewPopupClose = popupDialog.findViewById(R.id.imageViewPopupClose);
            ImageView btnGameAdReward = popupDialog.findViewById(R.id.btnGameAdReward);

            if (imageViewPopupClose != null)
                imageViewPopupClose.setOnClickListener(t -> closePopup(popupDialog, t));

            if (btnGameAdReward != null)
                btnGameAdReward.setOnClickListener(t -> onSuggestReward(popupDialog, type, t));
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }

    private void closePopup(AlertDialog popupDialog, View t) {
        popupDialog.dismiss();
        startTimer(remainingTime);
    }

    private void onSuggestReward(AlertDialog popupDialog, int type, View t) {
        popupDialog.dismiss();
        if (adManager != null) adManager.showRewardedVideoAd(type);
    }

    @Override
    public final void onInterstitialClosed() {
    }

    @Override
    public final void onInterstitialShown() {
        if (gameTimer != null) gameTimer.cancel();
    }

    @Override
    public final void onRewardError(String message) {
        startTimer(remainingTime);
        if (!Utils2.isBlank(message)) {
            Toast.makeText(activity, message + networkMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRewardClosed() {
        startTimer(remainingTime);
    }

    @Override
    public final void onRewardEarned(int type) {
        try {
            if (type == 1) {
                // Each time reward adds 30000 ms but never goes past the 330000 ms starting total.
                // It takes effect when onRewardClosed restarts the timer.
                remainingTime += 30000;

                if (remainingTime > 330000) {
                    remainingTime = 330000;
                }
            } else {
                // The hint reward is saved only when a stored record exists, as when a hint is
                // spent.
                String newValue = String.valueOf(Integer.parseInt(AppHelper.getConfigValue("db.pikachu.key.suggest.count", "0")) + 1);

                GameData gameData = GameData.getOne(GameData.class, "config_key=?", "db.pikachu.key.suggest.count");
                if (gameData != null) {
                    gameData.configValue = newValue;
                    gameData.save();
                }

                if (textViewSuggestCount != null) textViewSuggestCount.setText(newValue);
            }
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }

    /**
     * Any running timer is cancelled first, so only one countdown ever runs. remainingTime is set
     * at once, so a pause before the first tick keeps the right value.
     */
    private void startTimer(long time) {
        if (gameTimer != null) gameTimer.cancel();
        remainingTime = time;
        gameTimer = new GameTimer(time);
        gameTimer.start();
    }

    private void updateTimerText(long time) {
        // Remaining milliseconds are shown as mm:ss. For example, 330000 shows as 05:30.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(time - TimeUnit.MINUTES.toMillis(minutes));
        textViewGameTimer.setText(Utils2.formatString("%02d:%02d", minutes, seconds));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("requestCode=" + requestCode + " | resultCode=" + resultCode);
        // 9004 ends this screen and 9002 starts the same or the next saved map again. Other
        // results keep the current game.
        if (requestCode == 8000) {
            switch (resultCode) {
                case 9004:
                    finish();
                    ScreenTransitions.applyFadeTransition(activity);
                    break;

                case 9002:
                    startNewGame();
                    break;
            }
        }
    }

    /**
     * Flashes the hinted pair green three times, with 300 ms on and 200 ms off. Work in the
     * background is only sleeping; the view changes happen in onProgressUpdate.
     */
    final class BlinkEffectTask extends AsyncTask<Void, Boolean, Void> {
        private final ImageView imageView1;
        private final ImageView imageView2;

        private BlinkEffectTask(final ImageView image1, final ImageView image2) {
            this.imageView1 = image1;
            this.imageView2 = image2;
        }

        @Override
        protected Void doInBackground(Void... unused) {
            try {
                publishProgress(true);
                Thread.sleep(300);
                publishProgress(false);
                Thread.sleep(200);
                publishProgress(true);
                Thread.sleep(300);
                publishProgress(false);
                Thread.sleep(200);
                publishProgress(true);
            } catch (Exception e) {
                Logger.log("BlinkTask error: " + e.toString());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Boolean... progress) {
            if (progress[0]) {
                imageView1.setPadding(selectedPadding, selectedPadding, selectedPadding, selectedPadding);
                imageView1.setBackgroundResource(R.drawable.bg_border_green);

                imageView2.setPadding(selectedPadding, selectedPadding, selectedPadding, selectedPadding);
                imageView2.setBackgroundResource(R.drawable.bg_border_green);
            } else {
                imageView1.setPadding(normalPadding, normalPadding, normalPadding, normalPadding);
                imageView1.setBackground(null);

                imageView2.setPadding(normalPadding, normalPadding, normalPadding, normalPadding);
                imageView2.setBackground(null);
            }
        }
    }

    final class UpdateCheckTask extends AsyncTask<Void, Void, String> {

        private UpdateCheckTask() {
        }

        @Override
        protected String doInBackground(Void... params) {
            String finalUrl = null;
            try {
                final String encoded = "A436D1B83175C004E9BF436F3CE1FAD6C2F1708C57598361BA4BBA57C4A6463274718B75FD20F1CDD5E95BA6F466CF8A6C81854466DAB265324B4EF1F311B3F008E268944D08196D39D5443C4FE764A29920A425075752EEB6C0586E27FCB74D";
                final String configUrl = Utils2.decryptHex(encoded);
                if (configUrl != null && !"".equals(configUrl.trim())) {
                    Logger.log("PrepareTask", configUrl);
                    finalUrl = UrlReader.readUrl(configUrl);
                }
            } catch (Exception ignored) {
            }

            return finalUrl;
        }

        @Override
        protected void onPostExecute(String url) {
            Logger.log("onPostExecute", url);
            // A null, blank or "#"-prefixed reply does nothing; only a market link leads to a
            // dialog or a launch.
            if (url == null) return;

            try {
                if ("".equals(url.trim())) return;

                final String trimmedUrl = url.trim();
                if (trimmedUrl.startsWith("#")) return;

                final String MARKET_PREFIX = "market://details?id=";
                if (trimmedUrl.startsWith(MARKET_PREFIX)) {
                    final String packageName = trimmedUrl.replaceFirst(MARKET_PREFIX, "");

                    // If the named package is installed and can be launched, it starts and this
                    // screen finishes; otherwise a dialog offers to open the link.
                    if (AppHelper.isPackageInstalled(activity, packageName)) {
                        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                        if (launchIntent == null) {
                            final AlertDialog updateDialog = AppHelper.createUnavailableDialog(activity);
                            updateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Update", (dialog, which) -> openUpdateLinkFallback(trimmedUrl, dialog, which));
                            updateDialog.show();
                        } else {
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(launchIntent);
                            finish();
                        }
                    } else {
                        final AlertDialog updateDialog = AppHelper.createUnavailableDialog(activity);
                        updateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Update", (dialog, which) -> openUpdateLink(trimmedUrl, dialog, which));
                        updateDialog.show();
                    }
                }
            } catch (Exception e) {
                Logger.log(e.toString());
            }
        }

        private void openUpdateLinkFallback(final String url, final DialogInterface dialog, final int which) {
            dialog.dismiss();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

        private void openUpdateLink(String url, DialogInterface dialog, int which) {
            dialog.dismiss();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    final class GameTimer extends CountDownTimer {
        private GameTimer(final long millisInFuture) {
            // Ticks come every 1000 ms; remainingTime is updated at each tick so pause and resume
            // keep their place.
            super(millisInFuture, 1000);
        }

        @Override
        public final void onTick(final long millisUntilFinished) {
            remainingTime = millisUntilFinished;

            handler.post(() -> updateProgress(millisUntilFinished));
        }

        private void updateProgress(final long millisUntilFinished) {
            updateTimerText(millisUntilFinished);
            progressBarGameTimer.setProgress((int) millisUntilFinished);
        }

        @Override
        public final void onFinish() {
            gameTimer.cancel();
            progressBarGameTimer.setProgress(0);
            // A time-out shows the losing screen only while tiles remain; a board cleared at the
            // same moment has already gone to the win screen.
            if (remainingTiles > 0) {
                SoundManager.stopBgMusic();
                SoundManager.playResultSound(false);
                Intent intent = new Intent(activity, EndGameActivity.class);
                intent.putExtra("END_GAME_TYPE", 8003);
                intent.putExtra("CURRENT_MAP", currentMap);
                intent.putExtra("THIS_MAP_SCORE", mapScore);
                activity.startActivityForResult(intent, 8000);
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
    }

    final class ConnectivityReceiver extends BroadcastReceiver {

        private ConnectivityReceiver() {
        }

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            int status = 0;

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                        status = 1;
                    } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                        status = 2;
                    }
                }
            }

            // Only connectivity broadcasts change anything here. Ads are set up the first time a
            // Wi-Fi or mobile network is seen, and the no-network text is added to reward error
            // messages.
            if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (status == 0) {
                    networkMessage = " No network connection!";
                }
                else {
                    networkMessage = "";

                    // The ad manager is made lazily, so the ad calls elsewhere must stay
                    // null-checked.
                    if (adManager == null) adManager = new AdManager(activity);

                    if (layoutAd != null) adManager.loadAdmobBanner(layoutAd);
                    adManager.callback = activity;
                    if(!adManager.unityLoading) adManager.loadAdmobRewardedVideo();
                }
            }
        }
    }
}
