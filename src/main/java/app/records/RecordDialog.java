package app.records;

import app.screen.CanvasView;
import app.screen.GroupWidget;
import app.screen.Screen;

import us.kp.slitherlink.puzzle.Cell;
import us.kp.slitherlink.puzzle.dialog.PromptDialog;
import us.kp.slitherlink.puzzle.maniac.R;

public class RecordDialog extends GroupWidget {
    String          difficultyLabel = "";
    public int      selectedRow = -1;
    public RecordList records;
    

    public RecordDialog(Screen screen, float w, float h, int difficulty,
            int size, int type, final NavigationListener listener) {
        super(screen, w, h);
        setEnabled(false);

        if (type == 1) {
            // Translucent backdrop behind the dialog
            DimOverlay dim = new DimOverlay(this, screen, w, h);
            addChild(dim);
        }

        int titleH = getResources().getDimensionPixelSize(R.dimen.view_record_title_height);
        int maxW = getResources().getDimensionPixelSize(R.dimen.view_record_dialog_width);
        if (maxW > w * 0.85f) maxW = (int) (w * 0.85f);
        float pad = (w - maxW) / 2;
                
        CanvasView vTitle = new TitleView(this, screen, maxW, titleH, titleH);
        String prefix = "";
        
        if (difficulty == 201) {
            difficultyLabel = "Easy";
            prefix = "easy";
        } else if (difficulty == 202) {
            difficultyLabel = "Normal";
            prefix = "normal";
        } else if (difficulty == 203) {
            difficultyLabel = "Hard";
            prefix = "hard";
        } else if (difficulty == 204) {
            difficultyLabel = "Very Hard";
            prefix = "veryhard";
        }
        
        if (size == 300) {
            difficultyLabel += " 5x5";
            prefix += "_5x5";
        } else if (size == 301) {
            difficultyLabel += " 10x10";
            prefix += "_10x10";
        } else if (size == 303) {
            difficultyLabel += " 15x15";
            prefix += "_15x15";
        }
        
        records = new RecordList(prefix, 10);
        records.load(getContext());
        CanvasView[] rows = new CanvasView[records.size()];
        int rowH = (int) vTitle.getHeight();
        
        for (int i = 0; i < rows.length; i++) {
            RecordRowView rv = new RecordRowView(this, screen, vTitle.getWidth(),
                    rowH, i, rowH);
            rows[i] = rv;
        }
        
        Cell btnClose = new Cell(screen, w * 0.35f,
                getResources().getDimensionPixelSize(R.dimen.menu_button_height));
        btnClose.setTapListener(new CloseListener(this));
        btnClose.label = "Close";

        if (type == 0) {
            btnClose.setHeight(0);
            btnClose.setEnabled(false);
        }
        
        float panelW = vTitle.getWidth();
        GroupWidget group = GroupWidget.createColumn(screen, rows, 0, 0, 0,
                0);
        float panelH = h - vTitle.getHeight() * (1 + 0.2f) - pad * 5;
        panelH -= type == 0 ? 0 : btnClose.getHeight() * (1 + 0.2f);
        
        if (panelH > group.getHeight()) {
            panelH = group.getHeight();
        }
        
        LabelView panel = new LabelView(this, screen, panelW, panelH,
                group, 1, 0, 0.1f);
        
        GroupWidget column = GroupWidget.createColumn(screen, new CanvasView[]
            { vTitle, panel, btnClose }, 0, 0, vTitle.getHeight() * 0.2f,
                0);

        // Arrows
        if (type == 0) {
            float offs = vTitle.getHeight() * 0.1f;
            Cell btnLeft = new Cell(screen, vTitle.getHeight(),
                    vTitle.getHeight() - 2 * offs);
            btnLeft.label = "<";
            btnLeft.scale = 1.5f;
            btnLeft.setPosition(offs, offs);
            btnLeft.setTapListener(new PrevListener(this, listener));
            column.addChild(btnLeft);
            
            Cell btnRight = new Cell(screen, vTitle.getHeight(),
                    vTitle.getHeight() - 2 * offs);
            btnRight.label = ">";
            btnRight.scale = 1.5f;
            btnRight.setPosition(vTitle.getIntrinsicWidth() - offs
                    - btnRight.getWidth(), offs);
            btnRight.setTapListener(new NextListener(this, listener));
            column.addChild(btnRight);
        }

        PromptDialog prompt = new PromptDialog(screen, false);
        prompt.setTarget(column);
        prompt.setCenter(w / 2, h / 2);
        addChild(prompt);
        prompt.show();
    }
    

    @Override
    public boolean isActive() {
        setEnabled(false);
        return true;
    }

    
    public void show() {
        setEnabled(true);
    }
    
    
    public void hide() {
        setEnabled(false);
    }
}
