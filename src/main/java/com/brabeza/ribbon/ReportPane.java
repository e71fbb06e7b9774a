/*
 * Renders search result rows as an HTML report in a Swing pane, ten rows per page, with a menu of
 * column groups, links for recent queries and a pager. The constructor and refresh pick the ribbon
 * or detailed layout from MainWindow.isRibbonMode and call renderPage or renderDetails. Each of
 * these builds the whole page in one buffer and calls its menu builder before the row loop,
 * because that builder settles viewMode, totalRows and groupColumn, which the loop and the pager
 * then read. After setText the links are gathered into a LinkNavigator. Mouse activation and the
 * enter key both end in handleLink, which picks an action by the link's kind prefix and mostly
 * asks MainWindow to switch view. Fixed markup pieces and message keys come from a static table
 * that is decoded once when the class loads.
 */
package com.brabeza.ribbon;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import com.brabeza.DetailRecord;
import com.brabeza.RecordBase;
import com.brabeza.ResultRow;
import com.brabeza.TaskFilter;

/**
 * HTML pane that renders result rows in pages of ten items.
 *
 * <p>Besides the rows it shows links for grouping by column, links for recent
 * queries and a pager. Links can be activated with the mouse or walked with the
 * arrow keys and activated with enter.
 */
public class ReportPane extends JEditorPane implements HyperlinkListener, KeyListener {
    /**
     * Rows being rendered, replaced by the constructor and by refresh; setup reads element 0, so
     * the vector must hold at least one row.
     */
    private Vector<ResultRow> rows = null;
    /**
     * Built once in setup from the display pattern; it formats date query terms and every date
     * value shown in the record blocks.
     */
    private SimpleDateFormat dateFormat = null;
    /**
     * Group key of the last row rendered in mode 3. It starts at -1 and is set back to -1 after
     * every render, so the first grouped row on a page always gets its head.
     */
    private Integer lastGroupKey = -1;
    /**
     * Created in setup with no record and reused for every detail link; handleLink puts the chosen
     * record into it before switching to the properties view.
     */
    private DetailHolder detailHolder = null;
    /**
     * Row count per column, keyed by the first entry of each row's getColumns(). Both menu
     * builders rebuild it on each render; for example rows with columns 1, 1 and 155 give {1=2,
     * 155=1}.
     */
    HashMap<Integer,Integer> countsByColumn = null;
    /**
     * Selects which rows the loop renders: 0 filter rows, 1 details on column 1, 2 details on
     * column 184, 3 details on groupColumn with grouping, 4 details on a date groupColumn. The
     * menu builders may move it forward when the chosen mode has no rows.
     */
    private int viewMode = -1;
    /**
     * Column used by modes 3 and 4, with -1 meaning none chosen; the menu builders replace it with
     * the first column that has rows when the chosen one has none.
     */
    private int groupColumn = -1;
    /**
     * Query terms of the first row joined by single spaces, with date terms formatted; shown in
     * the query header of both layouts.
     */
    private String headerText = null;
    /**
     * Counts the items rendered in the detailed layout so that a separator goes before each item
     * but the first; both render methods set it back to 0.
     */
    private int listIndex = 0;
    /**
     * Page to show, counting from 1; it decides which matching rows fall in the ten-row window.
     */
    private int pageNumber = 1;
    /**
     * Number of rows that match the current view mode, as set by the menu builders; the pager uses
     * it for the last page and the position text.
     */
    private int totalRows = 0;
    /**
     * Holds the links of the current document and the selected one; replaced by initNavigator
     * whenever the page text is rebuilt.
     */
    private LinkNavigator linkNavigator;
    /**
     * Static, so it is shared by every pane. handleLink sets it to true only for the duration of
     * the switch to the home view; setBusy can also change it.
     */
    private static boolean busy;
    /**
     * Markup pieces and message keys, read by index everywhere in this class.
     */
    private static final String[] strings;

    static {
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", ""
        };
        // Each entry is decoded once here, so every later lookup is a plain array read.
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            strings[index] = decode(encoded[index]);
        }
        // The shared busy flag starts cleared when the class loads.
        busy = false;
    }

    /**
     * Reverses the XOR encoding of the string table.
     */
    private static String decode(String encoded) {
        // Each character is XORed with a key chosen by its position modulo 5, so positions 0, 5
        // and 10 use the same key. Because XOR undoes itself, applying the same steps to the
        // result gives back the input.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 25;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal table entries share one String instance.
        return new String(chars).intern();
    }

    /**
     * Creates new pane for the given view state.
     *
     * @param viewState rows, view mode, group column and page to show
     *
     * @throws IllegalArgumentException when viewState is null
     */
    protected ReportPane(ComparisonItem viewState) throws IllegalArgumentException {
        super();

        // A null state is rejected before any field is read, because setup needs the rows from it.
        if( null == viewState ){
            throw new IllegalArgumentException(strings[60]);
        }
        // The four values are copied before setup runs, because setup reads rows and viewMode and
        // then renders the first page.
        rows = viewState.getRows();
        viewMode = viewState.getViewMode();
        groupColumn = viewState.getGroupColumn();
        pageNumber = viewState.getPageNumber();

        // Installs the editor kit and listeners, builds the header text and renders the first
        // page.
        setup();
    }

    /**
     * Sets up the pane with initial view based on first row.
     */
    private void setup(){
        // The HTML kit must be set before setText so that the markup is parsed into an
        // HTMLDocument; initNavigator casts the document to that type.
        setEditorKit(new HTMLEditorKit());
        // JEditorPane only fires hyperlink events while it is not editable, so this is needed for
        // mouse activation to reach hyperlinkUpdate.
        setEditable(false);
        // Focus is needed for keyPressed to receive the arrow and enter keys that handleKey uses
        // to move between links.
        setFocusable(true);

        addKeyListener(this);
        setHighlighter(new ColorHighlighter(Color.blue));

        // The pattern is read once, so the pane keeps the display format that was in force when it
        // was built.
        dateFormat = new SimpleDateFormat(Settings.getDisplayFormat().getPattern());

        detailHolder = new DetailHolder(null);

        totalRows = 0;

        // Query terms come from the first row only; this throws when rows is empty.
        Vector firstRow = rows.get(0).getTerms();

        final StringBuffer headerBuffer = new StringBuffer();
        for( Object cell : firstRow ){

            // String terms are joined with a trailing space each, so terms "fix" and "bug" give
            // "fix bug " before the trim below.
            if( cell instanceof String ){
                headerBuffer.append((String)cell);
                headerBuffer.append(" ");

            }else{
                // a date term switches to the date group view
                headerBuffer.append(dateFormat.format((Date)cell));
                // A Date term forces mode 4 whatever mode the state asked for; refresh later keeps
                // this mode.
                viewMode = 4;
            }
        }
        // Trimming removes the last trailing space that the loop appended.
        headerText = headerBuffer.toString().trim();

        addHyperlinkListener(this);

        // Ribbon mode uses the pager layout, otherwise the detailed layout with the footer line.
        if( MainWindow.isRibbonMode() ){
            renderPage(viewMode);

        }else{
            renderDetails(viewMode);
        }
    }

    /**
     * Updates the report from the given view state.
     */
    public boolean refresh(ComparisonItem viewState){
        // The new page, group column and rows replace the old ones before rendering; totalRows is
        // not reset here, so it keeps its old value unless the menu builder assigns one.
        pageNumber = viewState.getPageNumber();
        groupColumn = viewState.getGroupColumn();
        rows = viewState.getRows();
        // the same rows: a date term keeps the date group view that setup switched to
        final int mode = 4 == viewMode ? 4 : viewState.getViewMode();

        if( MainWindow.isRibbonMode() ){
            // The result of the chosen render method is returned; both methods return true at the
            // end.
            return renderPage(mode);

        }else{
            return renderDetails(mode);
        }
    }

    /**
     * Renders the current page for ribbon mode.
     */
    private boolean renderPage(int viewMode){
        // listIndex starts from 0 on each render, so separators are counted per page.
        listIndex = 0;
        this.viewMode = viewMode;

        StringBuffer textBuffer =  new StringBuffer();

        // Rows are counted only when they match the view mode; page 3 gives renderFromRow 20, so
        // matching rows 21 to 30 are rendered.
        int rowIndex = 0, renderFromRow = (pageNumber - 1) * 10;

        textBuffer.append( htmlHeader());
        textBuffer.append( strings[12] );
        textBuffer.append( strings[53] );

        // rows count
        textBuffer.append( Messages.localize(strings[36]));
        textBuffer.append( strings[52] );
        textBuffer.append( rows.size() + "\n" );
        textBuffer.append( strings[37] );

        // query header
        textBuffer.append( strings[51] );
        textBuffer.append( Messages.localize(strings[46]) ).append( " " );
        textBuffer.append( strings[43] ).append( headerText ).append( strings[58] );
        textBuffer.append( strings[44] );

        // Must run before the row loop: besides returning the menu markup, it may change viewMode,
        // totalRows and groupColumn, which the loop and buildPager use.
        textBuffer.append( buildColumnMenu() );

        // recent queries
        final StringBuffer headerBlock = new StringBuffer(strings[22]);
        headerBlock.append(strings[50]);
        headerBlock.append(strings[10]);
        headerBlock.append(strings[7] );
        headerBlock.append(strings[29] );

        // Recent queries come from the shared searcher; a null list just leaves the block without
        // entries.
        LinkedList recentList = MainWindow.getSearcher().getRecentQueries();
        if( null != recentList ){
            for( Object recentObj : recentList ){
                final String recent = (String)recentObj;
                // Null and empty entries get no link.
                if( null == recent || recent.length() < 1 ) continue;

                headerBlock.append(strings[48]);
                headerBlock.append(strings[47]);
                headerBlock.append("");
                // The full query text goes into the link, so activating it reruns the whole query.
                headerBlock.append( recent );

                headerBlock.append(strings[13]);
                // The visible label is cut to 15 characters; "overdue tasks in march" shows as
                // "overdue tasks i".
                headerBlock.append( recent.substring(0, Math.min(15, recent.length())) );
                headerBlock .append(strings[54]);
            }
        }

        headerBlock.append(strings[49]);

        textBuffer.append( headerBlock );
        textBuffer.append( strings[56] );
        textBuffer.append( strings[59] );

        // Set after the first rendered row, so the separator goes between rows and never before
        // the first.
        boolean hadGroup = false;
        for( ResultRow row : rows ){
            RecordBase record = row.getRecord();
            // The switch reads the field, which buildColumnMenu may have changed, not the
            // parameter of the same name.
            switch ( this.viewMode ){
                case 0:{
                    if( record instanceof TaskFilter ){
                        rowIndex++;
                        // rowIndex counts matching rows from 1, so a row is rendered when it falls
                        // in (renderFromRow, renderFromRow + 10].
                        if( rowIndex > renderFromRow && rowIndex <= renderFromRow + 10 ){
                            if( hadGroup ){
                                textBuffer.append(strings[55]);
                            }
                            hadGroup = true;
                            textBuffer.append(renderTextRow(row));
                        }
                    }
                    break;
                }
                case 1:{
                    // Only detail records whose first column is 1 belong to mode 1; other rows are
                    // neither counted nor rendered.
                    if( record instanceof DetailRecord && row.getColumns()[0] == 1 ){
                        rowIndex++;
                        if( rowIndex > renderFromRow && rowIndex <= renderFromRow + 10 ){
                            if( hadGroup ){
                                textBuffer.append(strings[55]);
                            }
                            hadGroup = true;

                            textBuffer.append(renderDetailRow(row));
                        }
                    }
                    break;
                }
                case 2:{
                    // Mode 2 takes detail records whose first column is 184 and renders their
                    // column 184 value with marks.
                    if( record instanceof DetailRecord && row.getColumns()[0] == 184 ){
                        rowIndex++;
                        if( rowIndex > renderFromRow && rowIndex <= renderFromRow + 10 ){
                            if( hadGroup ){
                                textBuffer.append(strings[55]);
                            }
                            hadGroup = true;

                            textBuffer.append(renderDetailWithValue(row));
                        }
                    }
                    break;
                }
                case 3:{
                    // add grouping by column to each detail
                    if( record instanceof DetailRecord && row.getColumns()[0] == groupColumn ){
                        // The group key is read for every matching row, but lastGroupKey only
                        // moves for rows on the page.
                        Integer groupKey = (Integer)((DetailRecord)record).getValue(181);
                        rowIndex++;
                        if( rowIndex > renderFromRow && rowIndex <= renderFromRow + 10 ){
                            if( hadGroup ){
                                textBuffer.append(strings[55]);
                            }
                            hadGroup = true;

                            // Objects.equals also handles a null key; when the key equals the
                            // previous rendered row's key, the head is left out. Keys 7, 7, 9 show
                            // heads on the first and third rows only.
                            textBuffer.append(renderTextRowWith(row, Objects.equals(lastGroupKey, groupKey)));
                            lastGroupKey = groupKey;
                        }
                    }
                    break;
                }
                case 4:{
                    // Mode 4 renders details whose first column is the date groupColumn, with the
                    // date fields of that column.
                    if( record instanceof DetailRecord && row.getColumns()[0] == groupColumn ){
                        rowIndex++;
                        if( rowIndex > renderFromRow && rowIndex <= renderFromRow + 10 ){
                            if( hadGroup ){
                                textBuffer.append(strings[55]);
                            }
                            hadGroup = true;

                            textBuffer.append(renderRowDetails(row));
                        }
                    }
                    break;
                }
                // Other mode values render no rows, leaving the page with only menu and pager.
                default:{
                }
            }
        }

        // add footer
        textBuffer.append(strings[57]);
        // Built after the loop and after buildColumnMenu, so totalRows is settled for the position
        // text and last-page links.
        textBuffer.append(buildPager());
        textBuffer.append(strings[45]);
        setText( textBuffer.toString() );
        // Moves the view back to the top of the newly set text.
        setCaretPosition(0);
        setVisible(true);

        // Resetting here means the next render starts grouping without a key from this page.
        lastGroupKey = -1;

        // collect the links anew unless the text came back unchanged
        if( !getText().equals(textBuffer.toString()) ){
            initNavigator();
            return true;
        }
        linkNavigator.update(this);

        return true;
    }

    /**
     * Renders the current page for detailed mode.
     */
    private boolean renderDetails(int viewMode){
        // Same flow as renderPage for the detailed layout: header and menu first, then the rows of
        // the page, then footer and recent queries.
        listIndex = 0;
        this.viewMode = viewMode;

        StringBuffer textBuffer =  new StringBuffer();

        int rowIndex = 0, renderFromRow = (pageNumber - 1) * 10;

        textBuffer.append( htmlOpen() );
        // Called first because, like buildColumnMenu, it settles viewMode, totalRows and
        // groupColumn before the row loop reads them.
        textBuffer.append( buildDetailHeader() );
        textBuffer.append( strings[93] );
        textBuffer.append( strings[20] );

        // query header
        textBuffer.append( Messages.localize(strings[46]) ).append( " " ).append( strings[99] ).append( headerText ).append( strings[100]);
        textBuffer.append( strings[22] );

        // Declared outside the loop; in mode 3 it holds the key of the current matching row.
        Integer groupKey = null;
        for( ResultRow row : rows ){
            RecordBase record = row.getRecord();
            switch ( this.viewMode ){
                case 0:{
                    if( record instanceof TaskFilter ){
                        rowIndex++;
                        if( rowIndex > renderFromRow && rowIndex <= renderFromRow + 10 ){
                            // Filter rows become numbered links; renderTextRowLinked adds the
                            // separator for every item after the first.
                            textBuffer.append(renderTextRowLinked(row));
                        }
                    }
                    break;
                }
                case 1:{
                    if( record instanceof DetailRecord && row.getColumns()[0] == 1 ){
                        rowIndex++;
                        if( rowIndex > renderFromRow && rowIndex <= renderFromRow + 10 ){
                            textBuffer.append(renderDetailLinks(row));
                        }
                    }
                    break;
                }
                case 2:{
                    if( record instanceof DetailRecord && row.getColumns()[0] == 184 ){
                        rowIndex++;
                        if( rowIndex > renderFromRow && rowIndex <= renderFromRow + 10 ){
                            textBuffer.append(renderDetailWithRow(row));
                        }
                    }
                    break;
                }
                case 3:{
                    // add grouping by column to each detail
                    if( record instanceof DetailRecord && row.getColumns()[0] == groupColumn ){
                        // Read for every matching row, while lastGroupKey below changes only for
                        // rows inside the page window.
                        groupKey = (Integer)((DetailRecord)record).getValue(181);
                        rowIndex++;
                        if( rowIndex > renderFromRow && rowIndex <= renderFromRow + 10 ){
                            // A row with the same key as the previous rendered row leaves out its
                            // link row and shows only the field row.
                            textBuffer.append(renderColumnWith(row, Objects.equals(lastGroupKey, groupKey)));
                            lastGroupKey = groupKey;
                        }
                    }
                    break;
                }
                case 4:{
                    if( record instanceof DetailRecord && row.getColumns()[0] == groupColumn ){
                        rowIndex++;
                        if( rowIndex > renderFromRow && rowIndex <= renderFromRow + 10 ){
                            textBuffer.append(renderFieldGroup(row));
                        }
                    }
                    break;
                }
                default:{
                }
            }
        }

        // add footer
        textBuffer.append(buildFooter());
        textBuffer.append(strings[101]);
        textBuffer.append( strings[93] );

        // add recents
        final StringBuffer headerBlock = new StringBuffer(strings[96]);

        LinkedList recentList = MainWindow.getSearcher().getRecentQueries();
        if( null != recentList ){
            // Same skipping of null and empty entries as the ribbon layout; here each entry is a
            // full link built by linkHtml.
            for( Object recentObj : recentList ){
                final String recent = (String)recentObj;
                if( null == recent || recent.length() < 1 ) {
                    continue;
                }
                // Link label is cut to 15 characters and the argument is the full query, which
                // handleLink runs again.
                String link = linkHtml( recent.substring(0, Math.min(15, recent.length())), strings[47], recent);

                headerBlock.append(strings[102]);
                headerBlock.append(link);
                headerBlock.append("\n");
            }
        }
        headerBlock.append(strings[97]);
        headerBlock.append(strings[101]);
        textBuffer.append( headerBlock );
        textBuffer.append( strings[94] );

        textBuffer.append(strings[95]);
        textBuffer.append(strings[103]);
        textBuffer.append( strings[98] );
        setText( textBuffer.toString() );
        setCaretPosition(0);
        setVisible(true);

        // Grouping starts fresh on the next render.
        lastGroupKey = -1;

        // collect the links anew unless the text came back unchanged
        if( !getText().equals(textBuffer.toString()) ){
            initNavigator();
            return true;
        }
        linkNavigator.update(this);

        return true;
    }

    /**
     * Initializes links from the report pane.
     */
    private void initNavigator(){

        // find links
        Vector<LinkItem> links = LinkCollector.collect(
            (HTMLDocument)getDocument());

        // A new navigator replaces the old one, so the selection always refers to links of the
        // current document.
        linkNavigator = new LinkNavigator(links);
        if( links.size() > 0 ){
            // The first link gets the selection so that enter works right away; with no links
            // nothing is selected.
            linkNavigator.select(this, 0);
        }
    }

    /**
     * Pager bar for ribbon mode: first, previous, position, next and last.
     *
     * @return bar html
     */
    private String buildPager(){
        // Integer division gives the last page: 25 rows give (24 / 10) + 1 = 3, and 0 rows give
        // (-1 / 10) + 1 = 1 because Java division truncates toward zero.
        final int lastPage = (( totalRows - 1) / 10) + 1;
        final StringBuffer baseBuffer = new StringBuffer();

        baseBuffer.append(strings[105]);
        baseBuffer.append(strings[12]);
        baseBuffer.append(strings[117]);
        baseBuffer.append(strings[115]);

        baseBuffer.append(strings[108]);
        baseBuffer.append(strings[119]);
        baseBuffer.append(strings[12]);
        baseBuffer.append(strings[118]);

        // Each of the four pager items is a plain label, turned into a page link only when it
        // leads somewhere.
        String itemLink = Messages.localize(strings[82]);

        // first page link, not active on the first page
        if( pageNumber > 1 ) {
            baseBuffer.append(strings[110]);

            itemLink = linkHtml(itemLink, strings[68], "");

        } else {
            baseBuffer.append(strings[104]);
        }
        baseBuffer.append(itemLink);

        baseBuffer.append(strings[37]);
        baseBuffer.append(strings[118]);


        baseBuffer.append(strings[112]);
        baseBuffer.append(strings[116]);
        baseBuffer.append(strings[106]);
        baseBuffer.append(strings[37]);

        baseBuffer.append(strings[111]);
        baseBuffer.append(strings[113]);
        baseBuffer.append(strings[108]);
        baseBuffer.append(strings[119]);
        baseBuffer.append(strings[12]);
        baseBuffer.append(strings[118]);
        baseBuffer.append(strings[110]);


        // previous page link, not active on the first page
        itemLink = strings[107] + Messages.localize(strings[79]);
        if( pageNumber > 1 ) {
            baseBuffer.append(strings[110]);

            itemLink = linkHtml(itemLink, strings[68], String.valueOf(pageNumber - 1));

        } else {
            baseBuffer.append(strings[104]);
        }
        baseBuffer.append(itemLink);

        baseBuffer.append(strings[37]);
        baseBuffer.append(strings[118]);

        baseBuffer.append(strings[112]);
        baseBuffer.append(strings[116]);
        baseBuffer.append(strings[106]);
        baseBuffer.append(strings[37]);


        // show item [X] out of [Y]
        baseBuffer.append(strings[111]);
        baseBuffer.append(strings[109]);
        baseBuffer.append(Messages.localize(strings[86]));
        baseBuffer.append(strings[41]);
        // Position text: page 3 with 25 rows shows from 21 to min(30, 25) = 25 of 25.
        baseBuffer.append(String.valueOf( ((pageNumber - 1) * 10) + 1));
        baseBuffer.append(strings[41]);
        baseBuffer.append(Messages.localize(strings[80]));
        baseBuffer.append(strings[41]);
        baseBuffer.append(String.valueOf(Math.min(pageNumber * 10, totalRows)));
        baseBuffer.append(strings[41]);
        baseBuffer.append(Messages.localize(strings[87]));
        baseBuffer.append(strings[41]);
        baseBuffer.append(String.valueOf(totalRows));
        baseBuffer.append(strings[41]);
        baseBuffer.append(strings[41]);


        baseBuffer.append(strings[111]);
        baseBuffer.append(strings[113]);
        baseBuffer.append(strings[108]);
        baseBuffer.append(strings[119]);
        baseBuffer.append(strings[12]);
        baseBuffer.append(strings[118]);
        baseBuffer.append(strings[110]);

        // next page link
        itemLink = Messages.localize(strings[85]) + strings[114];
        if( pageNumber < lastPage ) {
            baseBuffer.append(strings[110]);

            itemLink = linkHtml(itemLink, strings[68], String.valueOf(pageNumber + 1));

        } else {
           baseBuffer.append(strings[104]);
        }
        baseBuffer.append(itemLink);

        baseBuffer.append(strings[37]);
        baseBuffer.append(strings[118]);

        baseBuffer.append(strings[112]);
        baseBuffer.append(strings[116]);
        baseBuffer.append(strings[106]);
        baseBuffer.append(strings[37]);

        baseBuffer.append(strings[111]);
        baseBuffer.append(strings[113]);
        baseBuffer.append(strings[108]);
        baseBuffer.append(strings[119]);
        baseBuffer.append(strings[12]);
        baseBuffer.append(strings[118]);


        // add last page link
        itemLink = Messages.localize(strings[84]);
        if( pageNumber < lastPage ) {
            // The last-page link carries the computed lastPage, so it skips any number of pages at
            // once.
            itemLink = linkHtml( itemLink, strings[68], String.valueOf(lastPage) );
            baseBuffer.append(strings[110]);

        } else {
            baseBuffer.append(strings[104]);
        }

        baseBuffer.append(itemLink);

        baseBuffer.append(strings[37]);
        baseBuffer.append(strings[118]);

        baseBuffer.append(strings[112]);
        baseBuffer.append(strings[116]);
        baseBuffer.append(strings[106]);
        baseBuffer.append(strings[37]);

        baseBuffer.append(strings[117]);
        baseBuffer.append(strings[112]);
        baseBuffer.append(strings[116]);

        return baseBuffer.toString();
    }

    /**
     * Pager line for detailed mode: position, then first, previous, next and last.
     *
     * @return bar html
     */
    private String buildFooter(){
        // Same last-page rule as buildPager: 25 rows give 3 and 0 rows give 1.
        final int lastPage = (( totalRows - 1) / 10) + 1;
        final StringBuffer baseBuffer = new StringBuffer();

        baseBuffer.append(strings[83]);
        baseBuffer.append( Messages.localize(strings[86]));
        baseBuffer.append(" ");
        // The first shown row is (pageNumber - 1) * 10 + 1; page 2 gives 11.
        baseBuffer.append(String.valueOf( ((pageNumber - 1) * 10) + 1 ));
        baseBuffer.append(" ");
        baseBuffer.append(Messages.localize(strings[80]));
        baseBuffer.append(" ");
        // The last shown row is capped by totalRows; page 2 of 14 rows shows 20 capped to 14.
        baseBuffer.append(String.valueOf( Math.min(pageNumber * 10, totalRows)));
        baseBuffer.append(" ");
        baseBuffer.append(Messages.localize(strings[87]));
        baseBuffer.append(" ");
        baseBuffer.append(String.valueOf(totalRows));
        baseBuffer.append(strings[5]);

        String itemLink = Messages.localize(strings[82]);

        // show first link?
        if( pageNumber > 1 ) {
            itemLink = linkHtml( itemLink, strings[68], "" );
        }

        baseBuffer.append(itemLink);

        baseBuffer.append(strings[0]);
        itemLink = Messages.localize(strings[79]);

        // show previous page link?
        if( pageNumber > 1 ) {
            itemLink = linkHtml( itemLink, strings[68], String.valueOf( pageNumber-1 ) );
        }

        baseBuffer.append(itemLink);

        baseBuffer.append( strings[0] );
        itemLink = Messages.localize(strings[85]);

        // show next page link?
        if( pageNumber < lastPage ) {
            itemLink = linkHtml( itemLink, strings[68], String.valueOf(pageNumber + 1) );
        }

        baseBuffer.append(itemLink);
        baseBuffer.append( strings[0] );
        itemLink = Messages.localize(strings[84]);

        // add last page link?
        if( pageNumber < lastPage ) {
            itemLink = linkHtml( itemLink, strings[68], String.valueOf(lastPage));
        }
        baseBuffer.append(itemLink);

        baseBuffer.append(strings[81]);

        return baseBuffer.toString();
    }

    private String htmlHeader(){
       return strings[121];
    }

    private String htmlOpen(){
        return strings[4];
    }

    /**
     * Counts rows per column and represents the column groups as links list.
     * Also settles the view mode, total rows and group column.
     *
     * @return html with links
     */
    private String buildColumnMenu() {
        // Builds the ribbon menu of column groups with their counts and settles the view state
        // that renderPage and buildPager read.
        final StringBuffer columnsBuffer = new StringBuffer();
        columnsBuffer.append( strings[12] );
        columnsBuffer.append( strings[32] );
        columnsBuffer.append( strings[20] );
        columnsBuffer.append( strings[17] );

        // calc counts
        countsByColumn = new HashMap<Integer,Integer>();
        for( ResultRow row : rows ){
            Integer column = row.getColumns()[0];
            if( countsByColumn.containsKey(column) ){
                countsByColumn.put(column, countsByColumn.get(column)+1);

            }else{
                countsByColumn.put(column, Integer.valueOf(1));
            }
        }
        columnsBuffer.append( strings[22] );

        columnsBuffer.append(strings[27]);
        columnsBuffer.append(strings[10]);
        columnsBuffer.append(strings[7] );
        columnsBuffer.append(strings[29] );


        // Column names for field and date groups come from the first tab's task model.
        TaskTableModel taskModel = MainWindow.getFirstTab().getTaskModel();

        // add links for column groups
        if( 4 != viewMode){
            Integer columnCount = countsByColumn.get(Integer.valueOf(6));
            if( null != columnCount && columnCount.intValue() > 0 ){
                if( 0 == viewMode ){
                    // totalRows is taken from the block matching the current mode, so only one of
                    // these blocks assigns it.
                    totalRows = columnCount;
                }
                columnsBuffer.append(strings[18]);
                columnsBuffer.append(String.valueOf(6));
                columnsBuffer.append(strings[13]);
                columnsBuffer.append(Messages.localize(strings[25]));
                columnsBuffer.append(strings[21]);
                columnsBuffer.append(columnCount);
                columnsBuffer.append(strings[8]);

            }else{
                // Moving the mode here lets the next block pick it up: with counts {1=4, 155=2}
                // and mode 0, column 6 has no rows, mode becomes 1 and the column 1 block then
                // sets totalRows to 4.
                if( 0 == viewMode){
                    viewMode = 1;
                }
            }

            columnCount = countsByColumn.get(Integer.valueOf(1));
            if( null != columnCount && columnCount.intValue() > 0 ){
                if( 1 == viewMode ){
                    totalRows = columnCount;
                }
                columnsBuffer.append(strings[18]);
                columnsBuffer.append(String.valueOf(1));
                columnsBuffer.append(strings[13]);
                columnsBuffer.append(Messages.localize(strings[34]));
                columnsBuffer.append(strings[21]);
                columnsBuffer.append(columnCount);
                columnsBuffer.append(strings[8]);

            }else{
                if( 1 == viewMode){
                    viewMode = 2;
                }
            }

            columnCount = countsByColumn.get(Integer.valueOf(184));
            if( null != columnCount && columnCount.intValue() > 0 ){
                if( 2 == viewMode ){
                    totalRows = columnCount;
                }

                columnsBuffer.append(strings[18]);
                columnsBuffer.append(String.valueOf(184));
                columnsBuffer.append(strings[13]);
                columnsBuffer.append(Messages.localize(strings[24]));
                columnsBuffer.append(strings[30]);
                columnsBuffer.append(columnCount);
                columnsBuffer.append(strings[8]);

            }else{
                if( 2 == viewMode){
                    viewMode = 3;
                }
            }
            // field groups
            for( int loop = 150; loop < 179; loop++ ){

                // Field columns 150 through 178 are scanned in order; each with rows gets a link
                // whose argument is the column number.
                columnCount = countsByColumn.get(loop);
                if( null != columnCount && columnCount.intValue() > 0 ){
                    // In mode 3, totalRows comes from the chosen groupColumn only, not from the
                    // other field columns listed.
                    if( 3 == viewMode && loop == groupColumn ){
                        totalRows = columnCount;
                    }
                    columnsBuffer.append(strings[16]);
                    columnsBuffer.append(strings[11]);
                    columnsBuffer.append(linkHtml(taskModel.getColumnName(loop), strings[14], String.valueOf(loop)));
                    columnsBuffer.append(strings[19]);
                    columnsBuffer.append( columnCount );
                    columnsBuffer.append(strings[28]);
                }
            }
            // fall back to the next mode that has rows
            if( 0 == viewMode){
                Integer checkCount = countsByColumn.get(Integer.valueOf(6));
                if( null == checkCount || checkCount.intValue() < 1 ){
                    viewMode = 1;
                }
            }
            if( 1 == viewMode){
                Integer checkCount = countsByColumn.get(Integer.valueOf(1));
                if( null == checkCount || checkCount.intValue() < 1 ){
                    viewMode = 2;
                }
            }
            if( 2 == viewMode){
                Integer checkCount = countsByColumn.get(Integer.valueOf(184));
                if( null == checkCount || checkCount.intValue() < 1 ){
                    viewMode = 3;
                }
            }
            // the chosen field column stays; without rows the first one that has rows is shown
            if( 3 == viewMode && !countsByColumn.containsKey(groupColumn) ){
                for( int loop = 150; loop < 179; loop++ ){

                    Integer checkCount = countsByColumn.get(Integer.valueOf(loop));
                    if( null != checkCount && checkCount.intValue() > 0 ){
                        groupColumn = loop;
                        totalRows = checkCount;
                        break;
                    }
                }
            }

        }else{
            // add links for date groups; the chosen date column stays, without rows the first one that has rows is shown
            totalRows = countsByColumn.getOrDefault(groupColumn, 0);
            Integer columnCount = countsByColumn.get(Integer.valueOf(2));
            if( null != columnCount && columnCount.intValue() > 0 ){
                if( 0 == totalRows ){
                    totalRows = columnCount;
                    groupColumn = 2;
                }

                // Each date column with rows is listed whether or not it is chosen, so the user
                // can switch between them.
                columnsBuffer.append(strings[33]);
                columnsBuffer.append( linkHtml(Messages.localize(strings[31]), strings[14], String.valueOf(2)) );
                columnsBuffer.append(strings[19]);
                columnsBuffer.append( columnCount );
                columnsBuffer.append(strings[28]);
            }

            columnCount = countsByColumn.get(Integer.valueOf(17));
            if( null != columnCount && columnCount.intValue() > 0 ){
                if( 0 == totalRows ){
                    totalRows = columnCount;
                    groupColumn = 17;
                }
                columnsBuffer.append(strings[33]);
                columnsBuffer.append( linkHtml(Messages.localize(strings[9]), strings[14], String.valueOf(17)) );
                columnsBuffer.append(strings[19]);
                columnsBuffer.append( columnCount );
                columnsBuffer.append(strings[28]);
            }

            columnCount = countsByColumn.get(Integer.valueOf(22));
            if( null != columnCount && columnCount.intValue() > 0 ){
                if( 0 == totalRows ){
                    totalRows = columnCount;
                    groupColumn = 22;
                }
                columnsBuffer.append(strings[33]);
                columnsBuffer.append( linkHtml(Messages.localize(strings[23]), strings[14], String.valueOf(22)) );
                columnsBuffer.append(strings[19]);
                columnsBuffer.append( columnCount );
                columnsBuffer.append(strings[28]);
            }

            columnCount = countsByColumn.get(Integer.valueOf(131));
            if( null != columnCount && columnCount.intValue() > 0 ){
                if( 0 == totalRows ){
                    totalRows = columnCount;
                    groupColumn = 131;
                }
                columnsBuffer.append(strings[33]);
                columnsBuffer.append( linkHtml(Messages.localize(strings[15]), strings[14], String.valueOf(131)) );
                columnsBuffer.append(strings[19]);
                columnsBuffer.append( columnCount );
                columnsBuffer.append(strings[28]);
            }

            // date field groups
            for( int loop = 39; loop < 48; loop++ ){

                columnCount = countsByColumn.get(Integer.valueOf(loop));
                if( null != columnCount && columnCount.intValue() > 0 ){
                    if( 0 == totalRows ){
                        totalRows = columnCount;
                        groupColumn = loop;
                    }
                    columnsBuffer.append(strings[33]);
                    columnsBuffer.append( linkHtml(taskModel.getColumnName(loop), strings[14], String.valueOf(loop)) );
                    columnsBuffer.append(strings[19]);
                    columnsBuffer.append( columnCount );
                    columnsBuffer.append(strings[28]);
                }
            }
            for( int loop = 140; loop < 149; loop++ ){

                columnCount = countsByColumn.get(Integer.valueOf(loop));
                if( null != columnCount && columnCount.intValue() > 0 ){
                    if( 0 == totalRows ){
                        totalRows = columnCount;
                        groupColumn = loop;
                    }
                    columnsBuffer.append(strings[33]);
                    columnsBuffer.append( linkHtml(taskModel.getColumnName(loop), strings[14], String.valueOf(loop)) );
                    columnsBuffer.append(strings[19]);
                    columnsBuffer.append( columnCount );
                    columnsBuffer.append(strings[28]);
                }
            }
            for( int loop = 62; loop < 71; loop++ ){

                columnCount = countsByColumn.get(Integer.valueOf(loop));
                if( null != columnCount && columnCount.intValue() > 0 ){
                    if( 0 == totalRows ){
                        totalRows = columnCount;
                        groupColumn = loop;
                    }
                    columnsBuffer.append(strings[33]);
                    columnsBuffer.append( linkHtml(taskModel.getColumnName(loop), strings[14], String.valueOf(loop)) );
                    columnsBuffer.append(strings[19]);
                    columnsBuffer.append( columnCount );
                    columnsBuffer.append(strings[28]);
                }
            }

            if( 0 == viewMode){
                final Integer checkCount = countsByColumn.get(Integer.valueOf(6));
                if( null == checkCount || checkCount.intValue() < 1 ){
                    viewMode = 1;
                }
            }
        }

        columnsBuffer.append(strings[26]);
        return columnsBuffer.toString();
    }

    /**
     * Counts rows per column and represents the column groups as links list
     * for detailed mode. Also settles the view mode, total rows and group column.
     *
     * @return html with links
     */
    private String buildDetailHeader() {
        // Detailed-layout counterpart of buildColumnMenu: it starts with the total row count,
        // builds the group links with linkHtml for every group, and settles viewMode, totalRows
        // and groupColumn by the same rules.
        final StringBuffer columnsBuffer = new StringBuffer();
        columnsBuffer.append(strings[40]);
        columnsBuffer.append(strings[42]);
        columnsBuffer.append(Messages.localize(strings[36]));
        columnsBuffer.append(strings[41] );

        // The count shown here is the whole result, not the rows of the current mode.
        columnsBuffer.append(rows.size());
        columnsBuffer.append(strings[39]);

        // calc counts
        countsByColumn = new HashMap<Integer,Integer>();
        for( ResultRow row : rows ){
            Integer column = row.getColumns()[0];
            if( countsByColumn.containsKey(column) ){
                countsByColumn.put(column, countsByColumn.get(column)+1);

            }else{
                countsByColumn.put(column, Integer.valueOf(1));
            }
        }
        columnsBuffer.append(strings[38]);

        TaskTableModel taskModel = MainWindow.getFirstTab().getTaskModel();

        // add links for column groups
        if( 4 != viewMode){
            Integer columnCount = countsByColumn.get(Integer.valueOf(6));
            if( null != columnCount && columnCount.intValue() > 0 ){
                if( 0 == viewMode ){
                    totalRows = columnCount;
                }
                columnsBuffer.append( strings[33] );
                columnsBuffer.append( linkHtml(Messages.localize(strings[25]), strings[14], String.valueOf(6)) );
                columnsBuffer.append( strings[19] );
                columnsBuffer.append( columnCount );
                columnsBuffer.append( strings[28] );

            }else{
                // Same cascade as the ribbon menu: a mode without rows moves to the next, and the
                // following block sees the new mode.
                if( 0 == viewMode){
                    viewMode = 1;
                }
            }

            columnCount = countsByColumn.get(Integer.valueOf(1));
            if( null != columnCount && columnCount.intValue() > 0 ){
                if( 1 == viewMode ){
                    totalRows = columnCount;
                }
                columnsBuffer.append( strings[33] );
                columnsBuffer.append( linkHtml(Messages.localize(strings[34]), strings[14], String.valueOf(1)) );
                columnsBuffer.append( strings[19] );
                columnsBuffer.append( columnCount );
                columnsBuffer.append( strings[28] );

            }else{
                if( 1 == viewMode){
                    viewMode = 2;
                }
            }

            columnCount = countsByColumn.get(Integer.valueOf(184));
            if( null != columnCount && columnCount.intValue() > 0 ){
                if( 2 == viewMode ){
                    totalRows = columnCount;
                }
                columnsBuffer.append( strings[33] );
                columnsBuffer.append( linkHtml(Messages.localize(strings[24]), strings[14], String.valueOf(184)) );
                columnsBuffer.append( strings[19] );
                columnsBuffer.append( columnCount );
                columnsBuffer.append( strings[28] );

            }else{
                if( 2 == viewMode){
                    viewMode = 3;
                }
            }
            // field groups
            for( int loop = 150; loop < 179; loop++ ){

                columnCount = countsByColumn.get(loop);
                if( null != columnCount && columnCount.intValue() > 0 ){
                    if( 3 == viewMode && loop == groupColumn ){
                        totalRows = columnCount;
                    }
                    columnsBuffer.append( strings[16] );
                    columnsBuffer.append( strings[11] );
                    columnsBuffer.append( linkHtml(taskModel.getColumnName(loop), strings[14], String.valueOf(loop)) );
                    columnsBuffer.append( strings[19] );
                    columnsBuffer.append( columnCount );
                    columnsBuffer.append( strings[28] );
                }
            }
            // fall back to the next mode that has rows
            if( 0 == viewMode){
                Integer checkCount = countsByColumn.get(Integer.valueOf(6));
                if( null == checkCount || checkCount.intValue() < 1 ){
                    viewMode = 1;
                }
            }
            if( 1 == viewMode){
                Integer checkCount = countsByColumn.get(Integer.valueOf(1));
                if( null == checkCount || checkCount.intValue() < 1 ){
                    viewMode = 2;
                }
            }
            if( 2 == viewMode){
                Integer checkCount = countsByColumn.get(Integer.valueOf(184));
                if( null == checkCount || checkCount.intValue() < 1 ){
                    viewMode = 3;
                }
            }
            // the chosen field column stays; without rows the first one that has rows is shown
            if( 3 == viewMode && !countsByColumn.containsKey(groupColumn) ){
                for( int loop = 150; loop < 179; loop++ ){

                    Integer checkCount = countsByColumn.get(Integer.valueOf(loop));
                    if( null != checkCount && checkCount.intValue() > 0 ){
                        groupColumn = loop;
                        totalRows = checkCount;
                        break;
                    }
                }
            }

        }else{
            // add links for date groups; the chosen date column stays, without rows the first one that has rows is shown
            totalRows = countsByColumn.getOrDefault(groupColumn, 0);
            Integer columnCount = countsByColumn.get(Integer.valueOf(2));
            if( null != columnCount && columnCount.intValue() > 0 ){
                if( 0 == totalRows ){
                    totalRows = columnCount;
                    groupColumn = 2;
                }

                columnsBuffer.append(strings[33]);
                columnsBuffer.append( linkHtml(Messages.localize(strings[31]), strings[14], String.valueOf(2)) );
                columnsBuffer.append(strings[19]);
                columnsBuffer.append( columnCount );
                columnsBuffer.append(strings[28]);
            }

            columnCount = countsByColumn.get(Integer.valueOf(17));
            if( null != columnCount && columnCount.intValue() > 0 ){
                if( 0 == totalRows ){
                    totalRows = columnCount;
                    groupColumn = 17;
                }
                columnsBuffer.append(strings[33]);
                columnsBuffer.append( linkHtml(Messages.localize(strings[9]), strings[14], String.valueOf(17)) );
                columnsBuffer.append(strings[19]);
                columnsBuffer.append( columnCount );
                columnsBuffer.append(strings[28]);
            }

            columnCount = countsByColumn.get(Integer.valueOf(22));
            if( null != columnCount && columnCount.intValue() > 0 ){
                if( 0 == totalRows ){
                    totalRows = columnCount;
                    groupColumn = 22;
                }
                columnsBuffer.append(strings[33]);
                columnsBuffer.append( linkHtml(Messages.localize(strings[23]), strings[14], String.valueOf(22)) );
                columnsBuffer.append(strings[19]);
                columnsBuffer.append( columnCount );
                columnsBuffer.append(strings[28]);
            }

            columnCount = countsByColumn.get(Integer.valueOf(131));
            if( null != columnCount && columnCount.intValue() > 0 ){
                if( 0 == totalRows ){
                    totalRows = columnCount;
                    groupColumn = 131;
                }
                columnsBuffer.append(strings[33]);
                columnsBuffer.append( linkHtml(Messages.localize(strings[15]), strings[14], String.valueOf(131)) );
                columnsBuffer.append(strings[19]);
                columnsBuffer.append( columnCount );
                columnsBuffer.append(strings[28]);
            }

            // date field groups
            for( int loop = 39; loop < 48; loop++ ){

                columnCount = countsByColumn.get(Integer.valueOf(loop));
                if( null != columnCount && columnCount.intValue() > 0 ){
                    if( 0 == totalRows ){
                        totalRows = columnCount;
                        groupColumn = loop;
                    }
                    columnsBuffer.append(strings[33]);
                    columnsBuffer.append( linkHtml(taskModel.getColumnName(loop), strings[14], String.valueOf(loop)) );
                    columnsBuffer.append(strings[19]);
                    columnsBuffer.append( columnCount );
                    columnsBuffer.append(strings[28]);
                }
            }
            for( int loop = 140; loop < 149; loop++ ){

                columnCount = countsByColumn.get(Integer.valueOf(loop));
                if( null != columnCount && columnCount.intValue() > 0 ){
                    if( 0 == totalRows ){
                        totalRows = columnCount;
                        groupColumn = loop;
                    }
                    columnsBuffer.append(strings[33]);
                    columnsBuffer.append( linkHtml(taskModel.getColumnName(loop), strings[14], String.valueOf(loop)) );
                    columnsBuffer.append(strings[19]);
                    columnsBuffer.append( columnCount );
                    columnsBuffer.append(strings[28]);
                }
            }
            for( int loop = 62; loop < 71; loop++ ){

                columnCount = countsByColumn.get(Integer.valueOf(loop));
                if( null != columnCount && columnCount.intValue() > 0 ){
                    if( 0 == totalRows ){
                        totalRows = columnCount;
                        groupColumn = loop;
                    }
                    columnsBuffer.append(strings[33]);
                    columnsBuffer.append( linkHtml(taskModel.getColumnName(loop), strings[14], String.valueOf(loop)) );
                    columnsBuffer.append(strings[19]);
                    columnsBuffer.append( columnCount );
                    columnsBuffer.append(strings[28]);
                }
            }

            if( 0 == viewMode){
                final Integer checkCount = countsByColumn.get(Integer.valueOf(6));
                if( null == checkCount || checkCount.intValue() < 1 ){
                    viewMode = 1;
                }
            }
        }

        columnsBuffer.append(strings[37]);
        return columnsBuffer.toString();
    }

    /**
     * Renders a filter row with its marked text as link.
     *
     * @param  row   row with record to render
     */
    private String renderTextRow( ResultRow row ){
        // Only rows whose record is a TaskFilter reach this method, so the cast holds for every
        // call from mode 0.
        TaskFilter filter = (TaskFilter) row.getRecord();

        String itemText = filter.getText().trim();
        // The trimmed text is marked once per String term; the unmarked text is kept for the plain
        // copy below.
        String markedText = markAll(itemText, row.getTerms());

        final StringBuffer rowBuffer = new StringBuffer();
        rowBuffer.append(strings[73]);

        rowBuffer.append(strings[74]);
        rowBuffer.append(strings[66]);

        rowBuffer.append("");
        // The filter id becomes the link argument; handleLink parses it back into an Integer for
        // the list view.
        rowBuffer.append(filter.getId().toString());
        rowBuffer.append(strings[120]);

        rowBuffer.append(markedText);
        rowBuffer.append(strings[76]);

        rowBuffer.append(itemText);
        rowBuffer.append(" ");

        rowBuffer.append(Messages.localize(strings[77]));
        rowBuffer.append(" ");

        // The filter's count sits between two localized labels.
        rowBuffer.append(Integer.toString( filter.getCount()) );
        rowBuffer.append(" ");
        rowBuffer.append(Messages.localize(strings[78]));
        rowBuffer.append( "" );
        rowBuffer.append(strings[10]);

        return rowBuffer.toString();
    }

    /**
     * Renders single detail record: header, detail block and menu link.
     *
     * @param  row   row with record to render
     */
    private String renderDetailRow(ResultRow row){
        // Ribbon mode 1 row: marked name link, the dates, duration and tip block, then the menu
        // link.
        DetailRecord record = (DetailRecord) row.getRecord();

        String rowHtml = strings[73];
        rowHtml += renderRowHead(row, record);

        rowHtml += renderDetailFields(record);
        rowHtml += renderMenuLink(record);
        rowHtml += strings[10];

        return rowHtml;
    }

    /**
     * Renders single detail record header: clickable marked name.
     */
    private String renderRowHead(ResultRow row, DetailRecord record){
        // Value 1 is the name. It is trimmed before marking, so the marks are placed against the
        // trimmed text.
        String detailName = (String)record.getValue(1);
        detailName = detailName.trim();

        detailName = markAll(detailName, row.getTerms());

        StringBuffer rowBuffer = new StringBuffer();

        rowBuffer.append(strings[74]);
        rowBuffer.append(strings[67]);
        rowBuffer.append("");
        // Value 10 is the key that handleLink passes to findItem for the properties view.
        rowBuffer.append( (String)record.getValue(10) );
        rowBuffer.append(strings[120]);
        rowBuffer.append(detailName);
        rowBuffer.append(strings[76]);

        return rowBuffer.toString();
    }

    /**
     * Renders single detail record menu link.
     *
     * @param record record to render
     */
    private String renderMenuLink(DetailRecord record){
        final StringBuffer menuBuffer = new StringBuffer();
        menuBuffer.append(strings[74]);
        menuBuffer.append(strings[65]);
        menuBuffer.append( "" );
        // The menu link carries the same value 10 key; handleLink uses it to open the home view on
        // that record.
        menuBuffer.append( (String)record.getValue(10) );
        menuBuffer.append(strings[13]);
        menuBuffer.append(strings[75]);
        menuBuffer.append(strings[76]);

        return menuBuffer.toString();
    }


    /**
     * Renders single detail record block.
     *
     * @param record - record to render
     */
    private String renderDetailFields(DetailRecord record){
        final StringBuffer htmlBuffer = new StringBuffer();

        htmlBuffer.append( wrapCell(Messages.localize(strings[91])) );
        htmlBuffer.append(strings[1]);
        // Values 2 and 3 are cast to Date and 4 to Duration, so records in this mode must hold
        // those types.
        Date date = (Date)record.getValue(2);
        htmlBuffer.append( dateFormat.format(date) );
        htmlBuffer.append(strings[0]);

        htmlBuffer.append( wrapCell(Messages.localize(strings[90])) );
        htmlBuffer.append(strings[1]);
        date = (Date)record.getValue(3);
        htmlBuffer.append( dateFormat.format(date) );
        htmlBuffer.append(strings[0]);

        htmlBuffer.append( wrapCell(Messages.localize(strings[92])) );
        htmlBuffer.append(strings[1]);
        htmlBuffer.append( new TimeSpan((com.brabeza.Duration)record.getValue(4)).toString() );
        htmlBuffer.append(strings[5]);

        htmlBuffer.append( wrapCell(Messages.localize(strings[25])) );
        htmlBuffer.append(strings[1]);

        String tipText = (String)record.getValue(6);
        // A null or empty value 6 is shown as a localized default text instead.
        if( null == tipText || tipText.length() < 1 ){
            tipText = Messages.localize(strings[89]);
        }
        htmlBuffer.append(tipText);

        return htmlBuffer.toString() + strings[88];
    }

    /**
     * Renders row head, detail block and the marked value of column 184.
     *
     * @param row with columns
     */
    private String renderDetailWithValue(ResultRow row){
        // Ribbon mode 2 row: head, detail block, then the value of column 184 with the query terms
        // marked.
        DetailRecord record = (DetailRecord) row.getRecord();

        String headRow = renderRowHead(row, record);
        StringBuffer buffer = new StringBuffer( renderDetailBlock(record) );

        buffer.append(strings[5]);

        // append value cell
        buffer.append( wrapCell(Messages.localize(strings[24])) );
        buffer.append(strings[1]);
        buffer.append( markAll((String)record.getValue(184), row.getTerms()) );

        headRow += buffer;
        return headRow;
    }

    /**
     * Renders row with group value; the head is left out when the row
     * belongs to the same group as the previous one.
     *
     * @param row with columns
     * @param isGrouped group-row indicator
     */
    private String renderTextRowWith(ResultRow row, boolean isGrouped ){
        DetailRecord record = (DetailRecord) row.getRecord();

        // append group only if it has new key
        String headRow = null;
        // The head is built only for a new group, so rows of one group share one head.
        if( !isGrouped ){
            headRow = renderRowHead(row, record);
        }

        return (null != headRow ? headRow : "") + renderColumnValue(row, record);
    }

    /**
     * Renders value by provided column.
     *
     * @param row record with data
     * @param record detail holder
     */
    private String renderColumnValue(ResultRow row, DetailRecord record) {
        final StringBuffer columnsBuffer = new StringBuffer();
        // The row's own column decides which value and column name are shown.
        int columnIndex = row.getColumns()[0];

        columnsBuffer.append( wrapCell(MainWindow.getFirstTab().getTaskModel().getColumnName(columnIndex)) );
        columnsBuffer.append(strings[1]);
        // The value is highlighted rather than marked, unlike the head above it.
        columnsBuffer.append( highlightAll((String)record.getValue(columnIndex), row.getTerms()) );

        return columnsBuffer.toString();
    }

    /**
     * Renders row head and the fields of the row's column.
     *
     * @param row with columns
     */
    private String renderRowDetails(ResultRow row){
        // Ribbon mode 4 row: head, then the date fields of the row's column.
        final DetailRecord record = (DetailRecord) row.getRecord();
        final String rowBody = renderRowHead(row, record);

        return rowBody + renderFieldsByColumn(row, record);
    }

    /**
     * Renders the date fields that belong to the row's column.
     *
     * @param row record with date value
     * @param record detail holder
     */
    private String renderFieldsByColumn(ResultRow row, DetailRecord record) {
        String field1Name = null, field2Name = null, field3Name = null;
        String field1Value = null, field2Value = null, field3Value = null;

        TaskTableModel taskModel = MainWindow.getFirstTab().getTaskModel();

        // Each date column maps to up to three name and value pairs: 2 with 3 and duration 4, 17
        // with 14 and duration 13, 22 with 21 and duration 20, 131 with 130, and single date
        // columns alone. Any other column renders nothing.
        switch( row.getColumns()[0] ){
            case 2 :{
                field1Name = taskModel.getColumnName(2);
                field2Name = taskModel.getColumnName(3);
                field3Name = taskModel.getColumnName(4);
                field1Value = dateFormat.format( record.getValue(2) );
                field2Value = dateFormat.format( record.getValue(3) );
                field3Value = new TimeSpan((com.brabeza.Duration)record.getValue(4)).toString();
                break;
            }
            case 17 :{
                field1Name = taskModel.getColumnName(17);
                field2Name = taskModel.getColumnName(14);
                field3Name = taskModel.getColumnName(13);
                field1Value = dateFormat.format( record.getValue(17) );
                field2Value = dateFormat.format( record.getValue(14) );
                field3Value = new TimeSpan((com.brabeza.Duration)record.getValue(13)).toString();
                break;
            }
            case 22 :{
                field1Name = taskModel.getColumnName(22);
                field2Name = taskModel.getColumnName(21);
                field3Name = taskModel.getColumnName(20);
                field1Value = dateFormat.format( record.getValue(22) );
                field2Value = dateFormat.format( record.getValue(21) );
                field3Value = new TimeSpan((com.brabeza.Duration)record.getValue(20)).toString();
                break;
            }
            case 39: case 40: case 41: case 42: case 43:
            case 44: case 45: case 46: case 47: case 48:
            case 62: case 63: case 64: case 65: case 66:
            case 67: case 68: case 69: case 70: case 71:
            case 140: case 141: case 142: case 143: case 144:
            case 145: case 146: case 147: case 148: case 149: {
                field1Name = taskModel.getColumnName(row.getColumns()[0]);
                field2Name = "";
                field3Name = "";
                field1Value = dateFormat.format( record.getValue(row.getColumns()[0]) );
                field2Value = "";
                field3Value = "";
                break;
            }
            case 131 :{
                field1Name = taskModel.getColumnName(131);
                field2Name = taskModel.getColumnName(130);
                field3Name = "";
                field1Value = dateFormat.format( record.getValue(131) );
                field2Value = dateFormat.format( record.getValue(130) );
                field3Value = "";
                break;
            }
            default :{
                return "";
            }
        }

        final StringBuffer fieldsBuffer = new StringBuffer();
        fieldsBuffer.append( wrapCell(field1Name) );
        fieldsBuffer.append(strings[1]);
        fieldsBuffer.append(field1Value);

        // The second and third pairs are appended only when they have a value, each after a
        // separator, so a single date column shows one pair.
        if( !field2Value.equals("") ){
            fieldsBuffer.append(strings[0]);
            fieldsBuffer.append( wrapCell(field2Name) );
            fieldsBuffer.append(strings[1]);
            fieldsBuffer.append(field2Value);
        }

        if( !field3Value.equals("") ){
            fieldsBuffer.append(strings[0]);
            fieldsBuffer.append( wrapCell(field3Name) );
            fieldsBuffer.append(strings[1]);
            fieldsBuffer.append(field3Value);
        }
        return fieldsBuffer.toString();
    }

    /**
     * Renders clickable list-item.
     *
     * @param  row   row with record to render
     */
    private String renderTextRowLinked( ResultRow row ){
        // Detailed mode 0 row: the highlighted text as a link, then a numbered line with the plain
        // text and count.
        TaskFilter filter = (TaskFilter) row.getRecord();
        String description = filter.getText().trim();
        String highlighted = highlightAll(description, row.getTerms());

        StringBuffer itemBuffer = new StringBuffer();
        itemBuffer.append( linkHtml(highlighted, strings[66], filter.getId().toString()) );

        // make row
        StringBuffer rowBuffer = new StringBuffer();
        // A number cell opens each line; 4 is used for body lines and 5 for link heads in this
        // layout.
        rowBuffer.append( numberCell(4) );

        rowBuffer.append(description);
        rowBuffer.append(" ");
        rowBuffer.append(Messages.localize(strings[77]));
        rowBuffer.append(" ");
        rowBuffer.append(Integer.toString( filter.getCount()) );
        rowBuffer.append(" ");
        rowBuffer.append(Messages.localize(strings[78]));
        rowBuffer.append("");
        rowBuffer.append(strings[6]);

        // Post-increment: the first item on a page sees 0 and gets no separator, then listIndex
        // becomes 1 and every later item gets one.
        String rowSeparator = (listIndex++ > 0 ) ? strings[16] : "";
        rowSeparator += itemBuffer + strings[5] + rowBuffer;
        return rowSeparator;
    }

    /**
     * Renders the date fields that belong to the row's column.
     *
     * @param row record with data
     * @param record detail holder
     */
    private String renderFieldText(ResultRow row, DetailRecord record) {
        String field1Name = null, field2Name = null, field3Name = null;
        String field1Value = null, field2Value = null, field3Value = null;

        TaskTableModel taskModel = MainWindow.getFirstTab().getTaskModel();

        // Same column-to-fields mapping as renderFieldsByColumn, used by the detailed layout.
        switch( row.getColumns()[0] ){
            case 2 :{
                field1Name = taskModel.getColumnName(2);
                field2Name = taskModel.getColumnName(3);
                field3Name = taskModel.getColumnName(4);
                field1Value = dateFormat.format( record.getValue(2) );
                field2Value = dateFormat.format( record.getValue(3) );
                field3Value = new TimeSpan((com.brabeza.Duration)record.getValue(4)).toString();
                break;
            }
            case 17 :{
                field1Name = taskModel.getColumnName(17);
                field2Name = taskModel.getColumnName(14);
                field3Name = taskModel.getColumnName(13);
                field1Value = dateFormat.format( record.getValue(17) );
                field2Value = dateFormat.format( record.getValue(14) );
                field3Value = new TimeSpan((com.brabeza.Duration)record.getValue(13)).toString();
                break;
            }
            case 22 :{
                field1Name = taskModel.getColumnName(22);
                field2Name = taskModel.getColumnName(21);
                field3Name = taskModel.getColumnName(20);
                field1Value = dateFormat.format( record.getValue(22) );
                field2Value = dateFormat.format( record.getValue(21) );
                field3Value = new TimeSpan((com.brabeza.Duration)record.getValue(20)).toString();
                break;
            }
            case 39: case 40: case 41: case 42: case 43:
            case 44: case 45: case 46: case 47: case 48:
            case 62: case 63: case 64: case 65: case 66:
            case 67: case 68: case 69: case 70: case 71:
            case 140: case 141: case 142: case 143: case 144:
            case 145: case 146: case 147: case 148: case 149: {
                field1Name = taskModel.getColumnName(row.getColumns()[0]);
                field2Name = "";
                field3Name = "";
                field1Value = dateFormat.format( record.getValue(row.getColumns()[0]) );
                field2Value = "";
                field3Value = "";
                break;
            }
            case 131 :{
                field1Name = taskModel.getColumnName(131);
                field2Name = taskModel.getColumnName(130);
                field3Name = "";
                field1Value = dateFormat.format( record.getValue(131) );
                field2Value = dateFormat.format( record.getValue(130) );
                field3Value = "";
                break;
            }
            default :{
                return "";
            }
        }

        final StringBuffer fieldsBuffer = new StringBuffer();
        fieldsBuffer.append( wrapCell(field1Name) );
        fieldsBuffer.append(strings[1]);
        fieldsBuffer.append(field1Value);

        if( !field2Value.equals("") ){
            fieldsBuffer.append(strings[0]);
            fieldsBuffer.append( wrapCell(field2Name) );
            fieldsBuffer.append(strings[1]);
            fieldsBuffer.append(field2Value);
        }

        if( !field3Value.equals("") ){
            fieldsBuffer.append(strings[0]);
            fieldsBuffer.append( wrapCell(field3Name) );
            fieldsBuffer.append(strings[1]);
            fieldsBuffer.append(field3Value);
        }
        return fieldsBuffer.toString();
    }

    /**
     * Renders single detail record with link header, detail block and submenu.
     *
     * @param  row   row with detail record
     */
    private String renderDetailLinks( ResultRow row ){
        // Detailed mode 1 row: numbered link head, detail block and submenu, joined by the same
        // separator.
        DetailRecord record = (DetailRecord) row.getRecord();

        // append link header
        String rowHtml = renderLinkRow(row, record);

        rowHtml += (strings[5] + renderDetailBlock(record));

        // render submenu link
        rowHtml += (strings[5] + renderSubmenu(record));
        return rowHtml;
    }

    /**
     * Renders detail header with clickable link.
     */
    private String renderLinkRow(ResultRow row, DetailRecord record) {

        // append number with link
        String itemText = (String)record.getValue(1);
        // Trimmed before highlighting, so highlights are placed against the trimmed name.
        itemText = itemText.trim();

        itemText = highlightAll(itemText, row.getTerms());

        StringBuffer textBuffer = new StringBuffer();
        textBuffer.append(numberCell(5));
        // The link argument is the value 10 key, which handleLink resolves with findItem.
        textBuffer.append( linkHtml(itemText, strings[67], (String)record.getValue(10)) );
        textBuffer.append(strings[6]);

        // Shares listIndex with renderTextRowLinked, so each link head after the first on a page
        // starts with a separator.
        String linkRow = (listIndex++ > 0 ) ? strings[16] : "";
        linkRow += textBuffer;
        return linkRow;
    }

    /**
     * Renders detail submenu.
     */
    private String renderSubmenu(DetailRecord record) {

        StringBuffer htmlBuffer = new StringBuffer();
        htmlBuffer.append(numberCell(4));
        // The submenu link uses the menu kind with the value 10 key, leading to the home view on
        // that record.
        htmlBuffer.append( linkHtml(strings[75], strings[65], (String)record.getValue(10)) );
        htmlBuffer.append(strings[6]);

        return htmlBuffer.toString();
    }

    /**
     * Renders detail block.
     */
    private String renderDetailBlock(DetailRecord record) {
        final StringBuffer htmlBuffer = new StringBuffer();

        // Detailed counterpart of renderDetailFields: it opens with a number cell and closes the
        // line itself instead of adding the trailing markup piece.
        htmlBuffer.append(numberCell(4));
        htmlBuffer.append( wrapCell(Messages.localize(strings[91])) );
        htmlBuffer.append(strings[1]);
        Date date = (Date)record.getValue(2);
        htmlBuffer.append( dateFormat.format(date) );
        htmlBuffer.append(strings[0]);

        htmlBuffer.append( wrapCell(Messages.localize(strings[90])) );
        htmlBuffer.append(strings[1]);
        date = (Date)record.getValue(3);
        htmlBuffer.append( dateFormat.format(date) );
        htmlBuffer.append(strings[0]);

        htmlBuffer.append( wrapCell(Messages.localize(strings[92])) );
        htmlBuffer.append(strings[1]);
        htmlBuffer.append( new TimeSpan((com.brabeza.Duration)record.getValue(4)).toString() );
        htmlBuffer.append(strings[5]);

        htmlBuffer.append( wrapCell(Messages.localize(strings[25])) );
        htmlBuffer.append(strings[1]);

        String tipText = (String)record.getValue(6);
        if( null == tipText || tipText.length() < 1 ){
            tipText = Messages.localize(strings[89]);

        }
        htmlBuffer.append( tipText );
        htmlBuffer.append(strings[6]);

        return htmlBuffer.toString();
    }

    /**
     * Renders link row, detail block and the highlighted value of column 184.
     *
     * @param row with columns
     */
    private String renderDetailWithRow(ResultRow row){
        DetailRecord record = (DetailRecord) row.getRecord();

        String headRow = renderLinkRow(row, record);
        // Detailed mode 2 row: link head, detail block, then the highlighted value of column 184
        // on its own numbered line.
        StringBuffer buffer = new StringBuffer( renderDetailBlock(record) );

        buffer.append(strings[5]);

        buffer.append(numberCell(4));

        // append value cell
        buffer.append( wrapCell(Messages.localize(strings[24])) );
        buffer.append(strings[1]);
        buffer.append( highlightAll((String)record.getValue(184), row.getTerms()));

        buffer.append(strings[6]);
        headRow += (strings[5] + buffer);

        return headRow;
    }

    /**
     * Renders row with group value; the link row is left out when the row
     * belongs to the same group as the previous one.
     *
     * @param row with columns
     * @param isGrouped group-row indicator
     */
    private String renderColumnWith(ResultRow row, boolean isGrouped ){
        DetailRecord record = (DetailRecord) row.getRecord();

        // append group only if it has new key
        String headRow = null;
        // For a row in the same group as the previous one, only the field row is added and
        // listIndex does not advance.
        if( !isGrouped ){
            headRow = renderLinkRow(row, record);
        }

        headRow = (null != headRow ? headRow : "") + renderFieldRow(row, record);
        return headRow;
    }

    /**
     * Renders link row and the fields of the row's column.
     *
     * @param row row with detail record
     */
    private String renderFieldGroup(ResultRow row) {
        DetailRecord record = (DetailRecord) row.getRecord();

        // append group row
        String headRow = renderLinkRow(row, record);

        // Detailed mode 4 row: link head, then the date fields of the row's column.
        return headRow + strings[5] + renderFieldText( row, record );
    }

    /**
     * Renders row of column with provided index.
     *
     * @param row record with value
     * @param record detail holder
     */
    private String renderFieldRow(ResultRow row, DetailRecord record) {

        final StringBuffer columnsBuffer = new StringBuffer();
        columnsBuffer.append(numberCell(4));

        // Reads the row's own column, which in mode 3 equals groupColumn because the loop filtered
        // on it.
        int columnIndex = row.getColumns()[0];

        columnsBuffer.append( wrapCell(MainWindow.getFirstTab().getTaskModel().getColumnName(columnIndex)) );
        columnsBuffer.append(strings[1]);
        columnsBuffer.append( highlightAll((String)record.getValue(columnIndex), row.getTerms()) );
        columnsBuffer.append(strings[6]);

        return strings[5] + columnsBuffer;
    }

    /**
     * Highlights all terms in text.
     *
     * @param text content to update
     * @param tokens matched tokens
     *
     * @return updated text
     */
    private String highlightAll( String text, Vector tokens ){
        // Only String tokens are applied, in order; Date terms are skipped.
        for( Object token : tokens ){
            if( token instanceof String ){
                text = highlightMatches(text, (String)token);
            }
        }
        return text;
    }

    /**
     * Marks all terms in text.
     *
     * @param text content to update
     * @param terms terms to mark
     *
     * @return updated text
     */
    private String markAll( String text, Vector terms ){
        // Same loop as highlightAll, but with markMatches and its own markup pair.
        for( Object term : terms ){
            if( term instanceof String ){
                text = markMatches(text, (String)term);
            }
        }
        return text;
    }

    /**
     * Highlights matches of term in text.
     * @param text content to update
     * @param keyword term to match
     *
     * @return updated text
     */
    private String highlightMatches(String text, String keyword){
        // A null text gives an empty result, so a missing record value does not throw here.
        if( null == text ){
            return "";
        }
        // Matching is case-insensitive on a lowercased copy, while the original case is kept in
        // the output.
        String check = text.toLowerCase();
        final String keywordLc = keyword.toLowerCase();
        final StringBuffer buffer = new StringBuffer(text);

        int startFrom = 0;
        int matchAt = -1;

        final String highlighterHead = strings[61];
        final String highlighterTail = strings[62];

        while( (matchAt = check.indexOf(keywordLc, startFrom)) >= 0 ){

            // The tail is inserted first so that matchAt still points at the match when the head
            // is inserted before it.
            buffer.insert( matchAt + keyword.length(), highlighterTail);
            buffer.insert(matchAt, highlighterHead);

            // Searching resumes just after the inserted tail: for "abcab" and "ab", the first
            // match at 0 moves the start to 0 + head + 2 + tail, and the second match, originally
            // at 3, is found at 3 + head + tail.
            startFrom = matchAt + highlighterHead.length() + keyword.length() + highlighterTail.length();

            // The lowercased copy is rebuilt so that its indexes match the buffer with the
            // inserted markup.
            check = buffer.toString().toLowerCase();
        }
        return buffer.toString();
    }

    /**
     * Adds mark-up to matches of term in text.
     * @param text content to update
     * @param keyword term to match
     *
     * @return updated text
     */
    private String markMatches(String text, String keyword){
        // Same algorithm as highlightMatches, with a different markup pair.
        if( null == text ){
            return "";
        }
        String check = text.toLowerCase();
        final String keywordLc = keyword.toLowerCase();
        final StringBuffer buffer = new StringBuffer(text);

        int startFrom = 0;
        int matchAt = -1;

        final String highlighterHead = strings[3];
        final String highlighterTail = strings[2];

        while( (matchAt = check.indexOf(keywordLc, startFrom)) >= 0 ){

            buffer.insert( matchAt + keyword.length(), highlighterTail);
            buffer.insert(matchAt, highlighterHead);

            startFrom = matchAt + highlighterHead.length() + keyword.length() + highlighterTail.length();

            check = buffer.toString().toLowerCase();
        }
        return buffer.toString();
    }

    /**
     * Opens a cell with the given number.
     *
     * @param number to put in
     *
     * @return html with number
     */
    private String numberCell(int number) {
        // Puts the number after a fixed opening piece.
        return strings[35]
            + Integer.toString(number)
            + "";
    }

    /**
     * Builds a link whose description is prefix and action.
     *
     * @param text link text
     * @param prefix link kind
     * @param action link argument
     *
     * @return link html
     */
    private String linkHtml(String text, String prefix, String action){
        // The link description is the kind prefix followed by the argument; handleLink reads the
        // kind back with startsWith and the argument from after the separator.
        StringBuffer itemBuffer = new StringBuffer( strings[72] );
        itemBuffer.append("");
        itemBuffer.append( prefix );
        itemBuffer.append("");
        itemBuffer.append( action );
        itemBuffer.append("");
        // Ribbon mode adds one more markup piece after the argument.
        if( MainWindow.isRibbonMode() ){
            itemBuffer.append(strings[70]);
        }
        itemBuffer.append("");
        itemBuffer.append( text );
        itemBuffer.append(strings[71]);
        return itemBuffer.toString();
    }

    /**
     * Returns text enclosed in a cell.
     *
     * @param text text to wrap
     *
     * @return enclosed text
     */
    private String wrapCell(String text){
        // The text is placed between two fixed markup pieces.
        final StringBuffer itemBuffer = new StringBuffer( text );

        itemBuffer.insert(0, strings[64]);
        itemBuffer.append( strings[63] );

        return itemBuffer.toString();
    }

    /**
     * Returns all records that pane renders at the moment
     */
    public Vector<ResultRow> getRows(){
        // Returns the field itself, so changes to the vector show up in the next render.
        return rows;
    }

    @Override
    /**
     * Selects and follows an activated link.
     *
     * @param event activation event
     */
    public void hyperlinkUpdate(HyperlinkEvent event) {
        // Only activation is handled; entering and leaving a link do nothing.
        if( event.getEventType() == HyperlinkEvent.EventType.ACTIVATED ){

            Element element = event.getSourceElement();
            // The navigator selection moves to the clicked link, so keyboard moves continue from
            // it.
            linkNavigator.select(this, element.getStartOffset());

            handleLink( event.getDescription() );
        }
    }

    /**
     * Follows a link by its kind prefix and argument.
     *
     * @param link link with param
     */
    private void handleLink( String link ){
        final String separator = "";
        // One past the separator; when the separator is missing this is 0, which is still a valid
        // index for substring, and the check below returns.
        final int separatorAt = link.indexOf(separator) + 1;
        final String params = link.substring( separatorAt, link.length() );
        if( separatorAt <= 0 ){
            return;
        }

        // Kinds are checked in a fixed order and the first matching prefix wins.
        if( link.startsWith(strings[66]) ){
            Vector routed = new Vector(1);
            // Integer.valueOf throws NumberFormatException when the argument is not a number.
            routed.add( Integer.valueOf(params));  // record ID
            MainWindow.switchView(MainWindow.M_LIST, routed);
            return;
        }

        if( link.startsWith(strings[67]) ){

            // The argument is the value 10 key of the record; the found record goes into the
            // shared holder before the switch.
            DetailRecord record = MainWindow.getFirstTab().getTaskModel().findItem(params);

            detailHolder.setRecord(record);
            MainWindow.switchView(MainWindow.M_PROPERTIES,
                new NavigationEvent(detailHolder, detailHolder.getState()) );
            return;
        }

        if( link.startsWith(strings[14]) ){
            // Group links carry a column number; parseInt throws for anything else.
            int column = Integer.parseInt(params);

            int viewMode = 0;

            // The column picks the mode: 1, 6 and 184 set modes 1, 0 and 2 with no column, 150 to
            // 179 set mode 3, date columns set mode 4 and keep the column, and any other column
            // stays in mode 0.
            switch( column ){
                case 1 :{
                    column = -1;
                    viewMode = 1;
                    break;
                }
                case 6 :{
                    column = -1;
                    viewMode = 0;
                    break;
                }
                case 184 :{
                    column = -1;
                    viewMode = 2;
                    break;
                }
                case 150: case 151: case 152: case 153: case 154:
                case 155: case 156: case 157: case 158: case 159:
                case 160: case 161: case 162: case 163: case 164:
                case 165: case 166: case 167: case 168: case 169:
                case 170: case 171: case 172: case 173: case 174:
                case 175: case 176: case 177: case 178: case 179: {
                    viewMode = 3;
                    break;
                }
                case 2: case 3: case 14: case 17: case 21: case 22:
                case 39: case 40: case 41: case 42: case 43:
                case 44: case 45: case 46: case 47: case 48:
                case 62: case 63: case 64: case 65: case 66:
                case 67: case 68: case 69: case 70: case 71:
                case 130: case 131:
                case 140: case 141: case 142: case 143: case 144:
                case 145: case 146: case 147: case 148: case 149: {
                    viewMode = 4;
                    break;
                }
                default: {
                    break;
                }
            }
            // show the report grouped by the chosen column
            MainWindow.switchView(MainWindow.M_COMPARE,
                new ComparisonItem(rows, viewMode, column) );
            return;
        }

        if( link.startsWith(strings[47]) ){
            // run a recent query again
            final String dateFormatPattern = Settings.getInputFormat().getPattern();

            // The query is run again with the date order of the input pattern, against the current
            // document.
            final Vector matches = MainWindow.getSearcher().search(params, 0, DateFormats.dateOrderOf(dateFormatPattern), MainWindow.getCurrentDocument());
            if( matches.size() != 0 ){
                // A non-empty result opens in mode 0 with no group column; an empty one is only
                // logged.
                MainWindow.switchView(MainWindow.M_COMPARE,
                    new ComparisonItem(matches, 0, -1) );

            }else{
                Log.error(strings[69]);
            }
            return;
        }
        // process page linker
        if( link.startsWith(strings[68]) ){
            // Page links keep the rows, view mode and group column, and change only the page.
            MainWindow.switchView(MainWindow.M_COMPARE,
                new ComparisonItem(rows, viewMode, groupColumn, Integer.parseInt(params) ) );
            return;
        }

        // to details view
        if( link.startsWith(strings[65]) ){
            DetailRecord record = MainWindow.getFirstTab().getTaskModel().findItem(params);

            // The flag is true only during the switch, so code reached from it can check isBusy.
            busy = true;
            MainWindow.switchView(MainWindow.M_HOME, record);
            busy = false;
        }
    }

    public static void setBusy(boolean busy){
        // Sets the shared flag for every pane.
        ReportPane.busy = busy;
    }

    public static boolean isBusy(){
        return busy;
    }

    @Override
    /**
     * Handles keyboard navigation over the links.
     *
     * @param keyEvent event
     */
    public void keyPressed(KeyEvent keyEvent) {
        // All key handling goes through handleKey; release and typed events are ignored.
        handleKey(keyEvent);
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {
       // nothing to do
    }

    @Override
    public void keyTyped(KeyEvent keyEvent) {
       // nothing to do
    }

    /**
     * Moves to the previous link on left/up, to the next link on right/down
     * and follows the selected link on enter.
     *
     * @param keyEvent event describing the key pressed
     */
    private void handleKey(KeyEvent keyEvent){
        // Enter runs the selected link; down and right move to the next link, up and left to the
        // previous one; other keys are ignored.
        switch( keyEvent.getKeyCode() ){

            case KeyEvent.VK_ENTER :{

                // handle link - execute it
                final int activeLinkIndex = linkNavigator.getSelectedIndex();
                // With no selection, for example on a page without links, enter does nothing.
                if( activeLinkIndex < 0 ) break;

                final Vector<LinkItem> links = linkNavigator.getLinks();
                final LinkItem activeLink =
                    links.elementAt(activeLinkIndex);

                // The description is handled by the same path as a mouse click.
                handleLink( activeLink.getDescription() );
                break;
            }

            case KeyEvent.VK_DOWN : case KeyEvent.VK_RIGHT : {
                linkNavigator.selectNext(this);
                break;
            }

            case KeyEvent.VK_UP : case KeyEvent.VK_LEFT : {
                linkNavigator.selectPrevious(this);
                break;
            }

            default :{
                // do nothing by default
                return;
            }
        }
    }
}
