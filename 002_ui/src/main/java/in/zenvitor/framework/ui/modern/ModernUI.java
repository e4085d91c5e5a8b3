/*
 * Builds GridLayout-based SWT widgets styled with ModernTheme colors and fonts: a page header, a
 * bordered card, a form label with an optional asterisk, a text field that changes color on focus,
 * a button restyler, and an alert banner. Header and card draw their own one-pixel borders from
 * paint listeners that read the control's current size on each repaint. The alert banner starts
 * hidden and excluded from its parent's GridLayout. showError or showSuccess brings it into the
 * layout with matching colors, and clear removes it again. Each of those visibility changes lays
 * out the banner, its parent and the shell so the space opens or closes at once.
 */
package in.zenvitor.framework.ui.modern;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public final class ModernUI {

    /**
     * The private constructor blocks instantiation because the class only offers static factories
     * plus nested types.
     */
    private ModernUI() {}

    public static Composite createHeader(Composite parent, String title, String subtitle, Image icon) {
        Composite header = new Composite(parent, SWT.NONE);
        header.setBackground(ModernTheme.getSurface());
        
        // With an icon the grid has two columns, so the icon takes column one and the text
        // composite sits beside it. Without an icon the text composite fills the single column.
        GridLayout layout = new GridLayout(icon != null ? 2 : 1, false);
        layout.marginWidth = 24;
        layout.marginHeight = 18;
        layout.verticalSpacing = 4;
        layout.horizontalSpacing = 16;
        header.setLayout(layout);
        
        // GridData is attached only under a GridLayout parent, because any other layout would be
        // handed layout data of a type it does not expect.
        if (parent.getLayout() instanceof GridLayout) {
            GridData gd = new GridData(SWT.FILL, GridData.CENTER, true, false);
            header.setLayoutData(gd);
        }
        
        if (icon != null) {
            Label iconLabel = new Label(header, SWT.NONE);
            iconLabel.setImage(icon);
            iconLabel.setBackground(ModernTheme.getSurface());
            iconLabel.setLayoutData(new GridData(GridData.CENTER, GridData.CENTER, false, false));
        }
        
        Composite textComp = new Composite(header, SWT.NONE);
        textComp.setBackground(ModernTheme.getSurface());
        GridLayout textLayout = new GridLayout(1, false);
        textLayout.marginWidth = 0;
        textLayout.marginHeight = 0;
        textLayout.verticalSpacing = 4;
        textComp.setLayout(textLayout);
        textComp.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));
        
        Label titleLabel = new Label(textComp, SWT.NONE);
        // A null title becomes an empty label, so the header still reserves the title row.
        titleLabel.setText(title != null ? title : "");
        titleLabel.setFont(ModernTheme.getHeaderTitleFont());
        titleLabel.setForeground(ModernTheme.getTextPrimary());
        titleLabel.setBackground(ModernTheme.getSurface());
        titleLabel.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));
        
        // A null or whitespace-only subtitle such as "   " is skipped, leaving the text column
        // with just the title.
        if (subtitle != null && !subtitle.trim().isEmpty()) {
            Label subLabel = new Label(textComp, SWT.WRAP);
            subLabel.setText(subtitle);
            subLabel.setFont(ModernTheme.getHeaderSubtitleFont());
            subLabel.setForeground(ModernTheme.getTextMuted());
            subLabel.setBackground(ModernTheme.getSurface());
            GridData subGd = new GridData(SWT.FILL, GridData.CENTER, true, false);
            subLabel.setLayoutData(subGd);
        }
        
        header.addPaintListener(new PaintListener() {
            @Override
            public void paintControl(PaintEvent e) {
                Point size = header.getSize();
                e.gc.setForeground(ModernTheme.getBorder());
                // This draws the bottom edge on the last pixel row. For a 400x60 header the line
                // runs from (0,59) to (400,59) and is redrawn at the new size after any resize.
                e.gc.drawLine(0, size.y - 1, size.x, size.y - 1);
            }
        });
        
        return header;
    }
    
    /**
     * No layout data is set here, so the caller places the card in its parent. Content goes into
     * the card's one-column grid with 20-pixel margins.
     */
    public static Composite createCard(Composite parent) {
        Composite card = new Composite(parent, SWT.NONE);
        card.setBackground(ModernTheme.getSurface());
        
        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 20;
        layout.marginHeight = 20;
        layout.verticalSpacing = 16;
        card.setLayout(layout);
        
        card.addPaintListener(new PaintListener() {
            @Override
            public void paintControl(PaintEvent e) {
                Point size = card.getSize();
                e.gc.setForeground(ModernTheme.getBorder());
                // SWT's drawRectangle covers width+1 by height+1 pixels, so subtracting one keeps
                // the frame inside the card. A 300x200 card gets a frame spanning x 0..299 and y
                // 0..199.
                e.gc.drawRectangle(0, 0, size.x - 1, size.y - 1);
            }
        });
        
        return card;
    }
    
    /**
     * The method returns the text label, not the wrapper composite, so layout data the caller sets
     * on the result positions it inside that wrapper. The parent must use GridLayout because the
     * wrapper always gets GridData. Backgrounds are copied from the parent once, at creation time.
     */
    public static Label createFormLabel(Composite parent, String labelText, boolean required) {
        Composite labelComp = new Composite(parent, SWT.NONE);
        labelComp.setBackground(parent.getBackground());
        GridLayout layout = new GridLayout(required ? 2 : 1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.horizontalSpacing = 2;
        labelComp.setLayout(layout);
        labelComp.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));
        
        Label label = new Label(labelComp, SWT.NONE);
        // Unlike the header title, labelText goes straight to setText, and SWT rejects null there.
        label.setText(labelText);
        label.setFont(ModernTheme.getLabelFont());
        label.setForeground(ModernTheme.getTextSecondary());
        label.setBackground(parent.getBackground());
        
        if (required) {
            // The asterisk fills the second column, 2 pixels to the right of the label text.
            Label req = new Label(labelComp, SWT.NONE);
            req.setText("*"); //$NON-NLS-1$
            req.setFont(ModernTheme.getLabelFont());
            req.setForeground(ModernTheme.getRequiredIndicatorColor());
            req.setBackground(parent.getBackground());
        }
        
        return label;
    }

    public static Text createModernText(Composite parent, int style, final boolean required) {
        // SWT.BORDER is always OR-ed into the caller's style bits, for example SWT.SINGLE or
        // SWT.PASSWORD.
        final Text text = new Text(parent, SWT.BORDER | style);
        text.setFont(ModernTheme.getInputFont());
        text.setBackground(ModernTheme.getSurface());
        text.setForeground(ModernTheme.getTextPrimary());
        
        // Focus state changes
        text.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                text.setBackground(ModernTheme.getPrimaryLight());
            }
            @Override
            public void focusLost(FocusEvent e) {
                text.setBackground(ModernTheme.getSurface());
            }
        });
        
        return text;
    }





    public static ModernAlertBanner createAlertBanner(Composite parent) {
        // The banner comes back hidden and taking no space until showError or showSuccess is
        // called.
        return new ModernAlertBanner(parent);
    }

    /**
     * Only the font and foreground color change. SECONDARY, GHOST and any other value share the
     * secondary text color, and a null style fails in the switch with a NullPointerException.
     */
    public static void styleButton(final Button button, final ModernButtonStyle style) {
        button.setFont(ModernTheme.getButtonFont());
        switch (style) {
            case PRIMARY:
                button.setForeground(ModernTheme.getPrimary());
                break;
            case DANGER:
                button.setForeground(ModernTheme.getDanger());
                break;
            case SECONDARY:
            case GHOST:
            default:
                button.setForeground(ModernTheme.getTextSecondary());
                break;
        }
    }

    public enum ModernButtonStyle {
        PRIMARY, SECONDARY, DANGER, GHOST
    }

    /**
     * The parent must use GridLayout, because the constructor sets GridData and the show and clear
     * methods cast it back. While gd.exclude is true, GridLayout gives the banner no space at all.
     */
    public static class ModernAlertBanner extends Composite {
        private Label messageLabel;
        /**
         * This tracks whether a message is showing, and clear uses it to skip relayout work when
         * the banner is already hidden.
         */
        private boolean visibleState = false;

        public ModernAlertBanner(Composite parent) {
            super(parent, SWT.NONE);
            setBackground(ModernTheme.getDangerBg());
            
            GridLayout layout = new GridLayout(1, false);
            layout.marginWidth = 14;
            layout.marginHeight = 10;
            setLayout(layout);
            
            GridData gd = new GridData(SWT.FILL, GridData.CENTER, true, false);
            gd.exclude = true;
            setLayoutData(gd);
            setVisible(false);

            messageLabel = new Label(this, SWT.WRAP);
            messageLabel.setFont(ModernTheme.getAlertFont());
            messageLabel.setForeground(ModernTheme.getDanger());
            messageLabel.setBackground(ModernTheme.getDangerBg());
            messageLabel.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));

            addPaintListener(new PaintListener() {
                @Override
                public void paintControl(PaintEvent e) {
                    // The border is drawn only while the banner is shown.
                    if (isVisible()) {
                        Point size = ModernAlertBanner.this.getSize();
                        // The kind of banner is read from its background. Color.equals compares
                        // device and RGB, so the match holds even when the cache hands back a
                        // different Color instance.
                        e.gc.setForeground(getBackground().equals(ModernTheme.getSuccessBg()) ? ModernTheme.getSuccessBorder() : ModernTheme.getDangerBorder());
                        e.gc.drawRectangle(0, 0, size.x - 1, size.y - 1);
                    }
                }
            });
        }

        public void showError(String message) {
            // A null or blank message hides the banner instead of showing an empty one, so
            // showError("  ") behaves like clear().
            if (message == null || message.trim().isEmpty()) {
                clear();
                return;
            }
            setBackground(ModernTheme.getDangerBg());
            messageLabel.setBackground(ModernTheme.getDangerBg());
            messageLabel.setForeground(ModernTheme.getDanger());
            messageLabel.setText(message);
            
            // The cast relies on the layout data still being the GridData set in the constructor.
            // Replacing it with another type would throw here.
            GridData gd = (GridData) getLayoutData();
            gd.exclude = false;
            setVisible(true);
            visibleState = true;
            
            // Each layout(true, true) flushes cached sizes through the whole subtree. The parent
            // pass gives the banner its row, and the shell pass lets containers above the direct
            // parent grow as well.
            layout(true, true);
            if (getParent() != null) {
                getParent().layout(true, true);
                if (getParent().getShell() != null) {
                    getParent().getShell().layout(true, true);
                }
            }
            // The repaint makes the paint listener draw the border in the new state's color.
            redraw();
        }

        public void showSuccess(String message) {
            if (message == null || message.trim().isEmpty()) {
                clear();
                return;
            }
            // This mirrors showError with the success palette, and that background makes the paint
            // listener pick the success border.
            setBackground(ModernTheme.getSuccessBg());
            messageLabel.setBackground(ModernTheme.getSuccessBg());
            messageLabel.setForeground(ModernTheme.getSuccess());
            messageLabel.setText(message);
            
            GridData gd = (GridData) getLayoutData();
            gd.exclude = false;
            setVisible(true);
            visibleState = true;
            
            layout(true, true);
            if (getParent() != null) {
                getParent().layout(true, true);
                if (getParent().getShell() != null) {
                    getParent().getShell().layout(true, true);
                }
            }
            redraw();
        }

        public void clear() {
            // When nothing is showing, clear does nothing. The background is not reset because the
            // next show call sets it again.
            if (visibleState) {
                messageLabel.setText("");
                GridData gd = (GridData) getLayoutData();
                // Re-excluding the banner and running the same layout chain collapses the space
                // the message used.
                gd.exclude = true;
                setVisible(false);
                visibleState = false;
                
                layout(true, true);
                if (getParent() != null) {
                    getParent().layout(true, true);
                    if (getParent().getShell() != null) {
                        getParent().getShell().layout(true, true);
                    }
                }
            }
        }
    }
}
