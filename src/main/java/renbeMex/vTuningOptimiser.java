/*
 * Runs a Swing window for entering a scale's per-note deviations in cents, storing each entered
 * scale as a map from Note to cents, and comparing the stored maps as graph tabs. Pressing Enter
 * opens a table window whose DataTableModel fills the shared map_display field. The display button
 * then hands that map to the static allMaps store and adds a vTuningGraph tab, and every insert or
 * removal in the store is paired with the same one on tabPane, so store index and tab index name
 * the same map. Listeners on the shared spinner, tab pane and choices act on the selected index:
 * the spinner rescales the map to a new reference frequency, the temperament choice inserts a
 * converted copy after it, and the tuning choice moves the spinner so the mean deviation becomes
 * zero. Static helpers give the mean, variance, rounding and text formatting that these steps use.
 */
package renbeMex;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.table.AbstractTableModel;

/**
 * Main window of the program; the static fields below are shared by every nested class, which
 * reach them without a reference to the frame.
 */
public class vTuningOptimiser extends JFrame {

    /**
     * Holds one vTuningGraph per stored map; its tab indices are the indices passed to allMaps, so
     * code that changes one must change the other at the same index.
     */
    public static JTabbedPane tabPane;
    /**
     * Map being built in the current entry window, Note to deviation in cents; Enter and each
     * submitted frequency replace it with a new map, and the display button hands it to allMaps.
     */
    public TreeMap map_display;
    public JMenuItem menuDelete;
    public JMenuItem menuDuplicate;
    public JMenuItem menuTemperament;
    public JMenuItem menuWhatFor;
    /**
     * Classpath location of the tutorial page; getResource gives null when the resource is absent.
     */
    public URL url;

    //Spinner available to move the graphs in the vertical axis:
    public static JSpinner spinner ;

    //The maps are stored in this object
    public static vTemp temp;
    /**
     * Parallel store of maps: besides the map, each entry keeps its temperament, reference note
     * and key, read back by getMapTemp, getMapRefNote and getMapKey at the same index as the tab.
     */
    public static vMapStorage allMaps;

    /**
     * tabPane, the spinner and both stores are created before the ResultsDisplay at the end,
     * because that constructor adds the spinner to one of its panels and registers listeners on
     * the static tab pane and spinner.
     */
    public vTuningOptimiser(){

        super("Tuning and Temperament Display");
        setSize(1024,700);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        //Load the help
        url= getClass().getClassLoader().getResource("html/WhatForEditor.html");

        allMaps = new vMapStorage();
        temp = new vTemp();
        tabPane = new JTabbedPane();
        // The spinner value is the reference frequency in hertz: it starts at 0, stays within 0 to
        // 5000, and steps by 0.05 Hz.
        SpinnerNumberModel frequencySpinner = new SpinnerNumberModel(0.00,0.00,5000.00,0.05);

        spinner=new JSpinner(frequencySpinner);
        spinner.setPreferredSize(new Dimension(70,20));

        BorderLayout border=new BorderLayout();
        border.setHgap(10);
        getContentPane().setLayout(border);

        //Menu bar
        JMenuBar menuBar = new JMenuBar();

        JMenu menu = new JMenu("Graphics");
        menu.setMnemonic(KeyEvent.VK_G);
        menuBar.add(menu);

        menuDuplicate = new JMenuItem("Duplicate the active graphic");
        menuDuplicate.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,ActionEvent.ALT_MASK));
        menu.add(menuDuplicate);
        // Each item gets its own menuAction, and actionPerformed tells the items apart by the
        // event source, so one class serves all four items.
        menuDuplicate.addActionListener(new menuAction());

        menuDelete = new JMenuItem("Delete the active graphic");
        menuDelete.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,ActionEvent.ALT_MASK));
        menu.add(menuDelete);
        menuDelete.addActionListener(new menuAction());

        menu = new JMenu("Temperament");
        menu.setMnemonic(KeyEvent.VK_T);
        menuBar.add(menu);

        menuTemperament = new JMenuItem("See temperament tables",KeyEvent.VK_S);
        menu.add(menuTemperament);
        menuTemperament.addActionListener(new menuAction());

        menu = new JMenu("About");
        menu.setMnemonic(KeyEvent.VK_A);
        menuBar.add(menu);


        menuWhatFor = new JMenuItem("Tutorial and examples",KeyEvent.VK_T);
        menu.add(menuWhatFor);
        menuWhatFor.addActionListener(new menuAction());

        setJMenuBar(menuBar);
        // Added without a constraint, so the tab pane takes BorderLayout's center and the control
        // panel sits to the east.
        getContentPane().add(tabPane);
        getContentPane().add(new ResultsDisplay(),BorderLayout.EAST);
        getContentPane().setVisible(true);
        setVisible(true);
    }

    //This class is used for TreeMaps if the Note object needs to be comparable.
    public class Comparateur implements Comparator{

        /**
         * Delegates to the first key's own compareTo, so every key put in a map ordered by this
         * comparator must be Comparable, here Note; any other key fails with ClassCastException.
         */
        public int compare(Object obj1, Object obj2) {

            return ( (Comparable)obj1 ).compareTo(obj2);
        }
        /**
         * Inherits Object's identity test, so two Comparateur instances never count as equal
         * comparators.
         */
        public boolean equals(Object obj){
            return super.equals(obj);
        }
    }


    //this class builds the simple event on the JMenu
    public class menuAction implements ActionListener{

        /**
         * Tests the source against each menu item in turn; for any one event at most one test
         * matches.
         */
        public void actionPerformed(ActionEvent event){

            //Suppression de la map selectionnee
            if(event.getSource().equals(menuDelete)){

                // The map is removed before the tab, because removing a tab can move the selection
                // and run TabListener, which reads allMaps at the new index. With one tab or none,
                // both are cleared at once, and TabListener's isEmpty guard then skips its work.
                if(tabPane.getTabCount()>1){
                    allMaps.removeMap(tabPane.getSelectedIndex());
                    tabPane.remove(tabPane.getSelectedIndex());
                }
                else{
                    allMaps.removeAllMap();
                    tabPane.removeAll();
                }
            }

            //Duplication de la map selectionnee
            if(event.getSource().equals(menuDuplicate) && !allMaps.isEmpty()){

                // The copy goes into the store at selected+1 with the same temperament, reference
                // note and key. Inserting after the selection leaves the selected index unchanged,
                // so the calls that follow still read the original through getSelectedIndex().
                allMaps.addMapAtIndex(new TreeMap(allMaps.getMap(tabPane.getSelectedIndex())),allMaps.getMapTemp(tabPane.getSelectedIndex()),allMaps.getMapRefNote(tabPane.getSelectedIndex()),allMaps.getMapKey(tabPane.getSelectedIndex()), tabPane.getSelectedIndex()+1);
                // The graph is built from the stored copy at selected+1, but with the reference
                // note of the original at the selected index.
                tabPane.add(new vTuningGraph(allMaps.getMap(tabPane.getSelectedIndex()+1),allMaps.getMapRefNote((tabPane.getSelectedIndex()))), tabPane.getSelectedIndex()+1);
                // Example: duplicating tab 0, titled "Map C major", gives tab 1 titled "* Map C
                // major", and the next line selects it.
                tabPane.setTitleAt(tabPane.getSelectedIndex()+1,"* "+tabPane.getTitleAt(tabPane.getSelectedIndex()));
                // The selection change runs TabListener, which loads the copy's reference into the
                // spinner and the reference list.
                tabPane.setSelectedIndex(tabPane.getSelectedIndex()+1);

            }

            //Affichage des tables de temperaments
            if(event.getSource().equals(menuTemperament)){

                // Read-only window of the three temperament tables, one tab per mode, each table
                // backed by its own TemperamentTableModel.
                JFrame tempFrame = new JFrame("All Temperament values (in cents)");
                JTabbedPane tempTabbedPane = new JTabbedPane();

                //major temperament:
                JPanel p = new JPanel();
                JTable tabTemp = new JTable(new TemperamentTableModel("major"));
                p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
                // The header is added by hand because the table is not inside a scroll pane, which
                // is what would otherwise show it.
                p.add(tabTemp.getTableHeader());
                p.add(tabTemp);
                tempTabbedPane.addTab("major",p);
                tempFrame.getContentPane().add(tempTabbedPane);

                //minor harmonical temperament:
                tabTemp = new JTable(new TemperamentTableModel("minor harmonic"));

                p = new JPanel();
                p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
                p.add(tabTemp.getTableHeader());
                p.add(tabTemp);
                tempTabbedPane.addTab("minor harmonic",p);
                tempFrame.getContentPane().add(tempTabbedPane);

                //minor aeolian temperament:
                tabTemp = new JTable(new TemperamentTableModel("minor aeolian"));

                p = new JPanel();
                p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
                p.add(tabTemp.getTableHeader());
                p.add(tabTemp);
                tempTabbedPane.addTab("minor aeolian",p);
                tempFrame.getContentPane().add(tempTabbedPane);
                tempFrame.pack();

                //visible part :
                tempFrame.getContentPane().setVisible(true);
                tempFrame.setVisible(true);
            }

            //Affichage du tutoriel
            if(event.getSource().equals(menuWhatFor))
            {
                // The frame is built first but is shown only once the page has loaded inside the
                // try block.
                JFrame fra = new JFrame( "Tutorial and examples" );
                try {
                    // create a editor pane
                    JEditorPane editorPane = new JEditorPane(url);
                    editorPane.setEditable(false);

                    // Follows activated links inside the same pane. A page that fails to load
                    // leaves the current page in place and shows a dialog.
                    editorPane.addHyperlinkListener(new HyperlinkListener() {
                        public void hyperlinkUpdate(HyperlinkEvent evt) {
                            if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                                JEditorPane pane = (JEditorPane) evt.getSource();
                                try {
                                    pane.setPage(evt.getURL());
                                } catch (IOException e) {
                                    JOptionPane.showMessageDialog(pane,"Couldn't find the URL");
                                }
                            }
                        }
                    });

                    JScrollPane scrollPane = new JScrollPane(editorPane);
                    fra.getContentPane().add(scrollPane);
                    fra.setSize(1100,700);
                    // DISPOSE_ON_CLOSE means closing the tutorial does not end the program, unlike
                    // the EXIT_ON_CLOSE of the main window.
                    fra.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                    fra.show();

                } catch (IOException io) {
                    // Reached when the page at url cannot be loaded; the frame created above is
                    // then never shown.
                    System.out.println("Couldn't find the URL");
                }
            }
        }
    }

    /**
     * Builds and shows the main window; everything after that runs from Swing events.
     */
    public static void main(String[] args){
        new vTuningOptimiser();

    }

    /********************************************************************************************
     ********************************************************************************************
     **********************************STATIC METHODS********************************************

     ********************************************************************************************
     ***************************ABOUT THE WORKING ON DOUBLE VALUES******************************/

    //These methods are used to compute statictics on a TreeMap without modifying it

    //Mean value of a map
    private static double meanValue(Map map){
        // Arithmetic mean of the map's values, each of which must be a Double. Example: {-2.0,
        // 0.0, 4.0} gives 2/3, about 0.667. An empty map divides 0 by 0 and returns NaN.
        double sum=0;

        for(Iterator iter=map.entrySet().iterator();iter.hasNext();){

            Map.Entry e=(Map.Entry)iter.next();
            sum+=(Double)e.getValue();
        }
        double mean=sum/map.size();
        return mean;
    }

    //Variance value of a map
    public static double varValue(Map map){
        // Population variance about the mean, dividing by the count and not by count minus one.
        // Example: {1.0, 3.0} has mean 2 and squared gaps 1 and 1, so the variance is 2/2 = 1.0.
        // An empty map gives NaN.
        double sum=0;
        double mean= meanValue(map);

        for(Iterator iter=map.entrySet().iterator();iter.hasNext();){

            Map.Entry e=(Map.Entry)iter.next();
            sum+=Math.pow((mean-((Double)e.getValue())),2);
        }

        double variance=sum/map.size();

        return variance;
    }

    /**
     * Mean of the squared values, so it measures spread about zero and not about the mean.
     * Example: {1.0, 3.0} gives (1 + 9)/2 = 5.0, against 1.0 from varValue. It equals varValue
     * plus the squared mean, so the two agree only when the mean is zero.
     */
    public static double varRefValue(Map map){
        double sum=0;

        for(Iterator iter=map.entrySet().iterator();iter.hasNext();){

            Map.Entry e=(Map.Entry)iter.next();
            sum+=Math.pow((Double)e.getValue(),2);
        }

        double variance=sum/map.size();

        return variance;

    }

    //Square root of a double
    public static double sqrtVariance(double v){
        return Math.sqrt(v);
    }

    //Get the deviation from a map
    public static int getMapDeviation(TreeMap map){

        // Standard deviation rounded half away from zero by roundValue. Example: {-10.0, 10.0} has
        // variance 100 and deviation 10.0, so the result is 10.
        return roundValue(sqrtVariance(varValue(map)));        //round the value and return the int
    }



    /********************************************************************************************
     ***************************ABOUT THE TABLE OF TEMPERAMENTS*********************************/

    public class TemperamentTableModel extends AbstractTableModel{

        /**
         * Rows of the table, one vTemp per temperament, chosen by mode in the constructor. An
         * unrecognised mode keeps the empty list, and the table then has no rows.
         */
        private ArrayList ALL_VALUES = new ArrayList();
        /**
         * Column 0 names the temperament, and the other seven headers are the scale degrees on C
         * for each mode, so column c shows degree c-1.
         */
        private final String[] columnMajor = {"Type","C","D","E","F","G","A","B"} ;
        private final String[] columnMinorHarm = {"Type","C","D","Eb","F","G","Ab","B"} ;
        private final String[] columnMinorAeol = {"Type","C","D","Eb","F","G","Ab","Bb"} ;
        private String mode;

        public TemperamentTableModel(String mod){

            mode=mod;

            if(mod.equals("major"))ALL_VALUES = vTemp.ALL_MAJOR_TEMP_TABLE;
            if(mod.equals("minor harmonic"))ALL_VALUES = vTemp.ALL_MINOR_HARMONIC_TEMP_TABLE;
            if(mod.equals("minor aeolian"))ALL_VALUES = vTemp.ALL_MINOR_AEOLIAN_TEMP_TABLE;

        }
        /**
         * Fixed at 8 to match the header arrays: the type column plus seven degrees.
         */
        public int getColumnCount(){ return 8; }
        public int getRowCount(){ return ALL_VALUES.size(); }

        public Class getColumnClass(int columnIndex){
            Class c;
            if (columnIndex==0) c=String.class;
            else c=Double.class;
            return c;
        }


        /**
         * An unrecognised mode leaves the header empty.
         */
        public String getColumnName(int col){
            String t = "";
            if (mode.equals("major"))t =columnMajor[col];
            if (mode.equals("minor harmonic"))t =columnMinorHarm[col];
            if (mode.equals("minor aeolian"))t =columnMinorAeol[col];

            return t;
        }

        /**
         * Read-only table, and setValueAt below ignores any write.
         */
        public boolean isCellEditable(int rowIndex, int columnIndex){
            return false;
        }

        public Object getValueAt(int rowIndex, int columnIndex){
            Object obj = null;

            // Column 0 shows the temperament's name. Columns 1 to 7 show getTempValue(0) to
            // getTempValue(6), boxed as Double to match getColumnClass.
            if(columnIndex==0)obj=((vTemp)ALL_VALUES.get(rowIndex)).getType();
            else obj=(new Double(((vTemp)ALL_VALUES.get(rowIndex)).getTempValue(columnIndex-1)));

            return obj;
        }

        public void setValueAt(Object value, int rowIndex, int columnIndex){}

    }




    /********************************************************************************************
     ********************************************************************************************
     **********************************STATIC METHODS********************************************

     ********************************************************************************************
     ********************************ABOUT DOUBLE VALUES****************************************/

    //Round the value
    public static Integer roundValue(double v){

        // Rounds half away from zero by pushing the value 0.5 outward and letting the int cast
        // truncate toward zero. Examples: 2.5 becomes 3.0 and then 3; -2.5 becomes -3.0 and then
        // -3; 2.4 becomes 2.9 and then 2. NaN fails both tests and casts to 0, and values beyond
        // the int range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
        if (v>0)v+=0.5;
        if (v<0)v-=0.5;

        int output = (int)v;
        return new Integer(output);
    }

    //Format the value with three decimals
    public static String cutValue(double d){

        // Always prints three decimals, and the optional integer digits drop a lone zero: 0.5
        // gives ".500" and 440 gives "440.000". The decimal separator follows the symbols of the
        // default locale.
        DecimalFormat dformat = new DecimalFormat("#####.000");

        String output = dformat.format(d);

        return output;
    }

    /********************************************************************************************
     *****************************CLASS ABOUT THE TABLE******************************************/

    public class ResultsDisplay extends JPanel implements ActionListener{

        /**
         * temperament picks the scale that Enter builds; temperament_display converts the selected
         * stored map; Tuning drives the spinner; referenceList lists the notes of the selected
         * map.
         */
        Choice temperament = new Choice();
        Choice temperament_display = new Choice();
        Choice keySignature = new Choice();
        Choice octaveNumber = new Choice();
        Choice Tuning = new Choice();
        Choice noteChoice = new Choice();
        Choice referenceList = new Choice();

        Label signature = new Label("Select a signature");
        Label temptext = new Label("Select a temperament");
        Label tuningtext = new Label("Tuning functions");
        Label othertext = new Label("Other temperaments");
        Label octaveRange = new Label("Select an octave range");

        JButton enter = new JButton("enter");

        /**
         * The entry window, its table and its step panels. Each Enter replaces all of them, and
         * the listeners below read these fields at event time, so they act on the latest window.
         */
        public JFrame frame;
        public JTable tableau;
        public JPanel step1,step2,step3,userStep;

        public refPanel paintRef = new refPanel();
        public JButton reset = new JButton("Reset");


        /**
         * display, submit and step1Button are single shared buttons. Each new entry or impose
         * window adds them to its own panel, and Swing removes a component from any earlier
         * parent, so each button sits only in the newest window.
         */
        public JButton display= new JButton("display");
        public JButton submit = new JButton("submit");
        public JButton step1Button = new JButton(">>>");

        /**
         * Frequency field of the latest impose window; submitListener reads it through the field's
         * own formatter.
         */
        public JFormattedTextField imposeText;

        /**
         * Set to the note of the first row each time a table is built from the choices.
         */
        public Note firstFundamental = new Note();

        /**
         * Fills the choices, lays out the two step panels, and then registers the listeners. The
         * tab pane and spinner it listens to are the static ones created by the outer constructor.
         */
        public ResultsDisplay(){

            // Temperament names come from the major table even for minor keys; later lookups pass
            // the name to temp.getTemp together with the key's mode.
            for(int i = 0; i<vTemp.ALL_MAJOR_TEMP_TABLE.size(); i++){

                temperament.addItem(((vTemp)vTemp.ALL_MAJOR_TEMP_TABLE.get(i)).getType());
            }
            // "Best Temperament" is listed first, and temperamentListener compares against this
            // exact text to tell it from a plain temperament name.
            temperament_display.addItem("Best Temperament");

            for(int i = 0; i<vTemp.ALL_MAJOR_TEMP_TABLE.size(); i++){

                temperament_display.addItem(((vTemp)vTemp.ALL_MAJOR_TEMP_TABLE.get(i)).getType());
            }

            for(int i = 0; i<Key.getAllKeys().length; i++){

                keySignature.addItem(Key.ALL_KEYS.get(i).toString());
            }

            // Each item begins with its octave count; DataTableModel parses that first character
            // as the number of octaves.
            octaveNumber.addItem("1 octave");
            octaveNumber.addItem("2 octaves");
            octaveNumber.addItem("3 octaves");

            Tuning.addItem("None");
            Tuning.addItem("Minimum St. deviation");

            JPanel signaturePanel =new JPanel();
            signaturePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,10,0,10),BorderFactory.createEtchedBorder(EtchedBorder.RAISED)));
            signaturePanel.add(signature);
            signaturePanel.add(keySignature);

            JPanel freqPanel =new JPanel();
            freqPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,10,0,10),BorderFactory.createEtchedBorder(EtchedBorder.RAISED)));
            freqPanel.add(octaveRange);
            freqPanel.add(octaveNumber);

            JPanel tempPanel =new JPanel();
            tempPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,10,0,10),BorderFactory.createEtchedBorder(EtchedBorder.RAISED)));
            tempPanel.add(temptext);
            tempPanel.add(temperament);

            JPanel otherPanel=new JPanel();
            otherPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,10,0,10),BorderFactory.createEtchedBorder(EtchedBorder.RAISED)));
            otherPanel.add(othertext);
            otherPanel.add(temperament_display);

            JPanel tuningPanel=new JPanel();
            tuningPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,10,0,10),BorderFactory.createEtchedBorder(EtchedBorder.RAISED)));
            tuningPanel.add(tuningtext);
            tuningPanel.add(Tuning);

            // This local panel shadows the name of the inner class refPanel; the component that
            // paints the reference is paintRef, added inside it.
            JPanel refPanel=new JPanel();
            refPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0,10,0,10),BorderFactory.createEtchedBorder(EtchedBorder.RAISED)));
            refPanel.add(paintRef);
            refPanel.add(reset);
            refPanel.add(spinner);
            refPanel.add(new Label("Change reference"));
            refPanel.add(referenceList);

            JPanel mappingPanel = new JPanel();
            mappingPanel.setPreferredSize(new Dimension(210,200));
            mappingPanel.setBorder( BorderFactory.createTitledBorder("1. Enter a Mapping"));
            mappingPanel.setLayout(new BoxLayout(mappingPanel,BoxLayout.Y_AXIS));
            mappingPanel.add(tempPanel);
            mappingPanel.add(Box.createRigidArea(new Dimension(0,10)));
            mappingPanel.add(signaturePanel);
            mappingPanel.add(Box.createRigidArea(new Dimension(0,10)));
            mappingPanel.add(freqPanel);
            mappingPanel.add(Box.createRigidArea(new Dimension(0,4)));
            mappingPanel.add(enter);

            JPanel settingPanel = new JPanel();
            settingPanel.setPreferredSize(new Dimension(210,250));
            settingPanel.setLayout(new BoxLayout(settingPanel,BoxLayout.Y_AXIS));
            settingPanel.setBorder( BorderFactory.createTitledBorder("2. Display Settings"));
            settingPanel.add(otherPanel);
            settingPanel.add(Box.createRigidArea(new Dimension(0,10)));
            settingPanel.add(tuningPanel);
            settingPanel.add(Box.createRigidArea(new Dimension(0,10)));
            settingPanel.add(refPanel);

            settingPanel.add(Box.createRigidArea(new Dimension(0,10)));


            setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
            add(Box.createRigidArea(new Dimension(0,20)));

            add(mappingPanel);

            add(Box.createRigidArea(new Dimension(0,20)));
            add(settingPanel);
            add(Box.createGlue());

            // Listeners are attached last, once every component they touch exists.
            tabPane.addChangeListener(new TabListener());
            enter.addActionListener(this);
            temperament_display.addItemListener(new temperamentListener());
            Tuning.addItemListener(new TuningListener());

            spinner.addChangeListener(new spinnerShift());
            display.addActionListener(new displayListener());
            step1Button.addActionListener(new step1Listener());
            submit.addActionListener(new submitListener());
            reset.addActionListener(new resetListener());
            referenceList.addItemListener(new referenceListListener());
        }

        //This class paints the reference note and its frequency:
        public class refPanel extends JPanel{

            public refPanel(){

                setPreferredSize(new Dimension(170,20));
            }
            /**
             * Draws the selected graph's reference name with its frequency formatted by cutValue,
             * e.g. "(440.000 Hz)". The cast relies on every tab being a vTuningGraph, which holds
             * for every tab added in this class.
             */
            public void paintComponent(Graphics r) {

                super.paintComponent(r);

                if(tabPane.getTabCount()!=0){

                    r.drawString("Reference "+ ((vTuningGraph)tabPane.getSelectedComponent()).getReferenceName()+" ("+cutValue(((vTuningGraph)tabPane.getSelectedComponent()).getReferenceFrequency())+" Hz)",0,10);
                }
            }

            public void update(){

            }
        }

        public class TabListener implements  ChangeListener{

            /**
             * Runs on every selection change of tabPane, including those caused by add, remove and
             * setSelectedIndex elsewhere; with an empty store it does nothing.
             */
            public void stateChanged(ChangeEvent e) {
                JTabbedPane source = (JTabbedPane)e.getSource();

                if(source==tabPane && !allMaps.isEmpty()){
                    // spinnerShift reads the same stored reference as ref1, so after this call it
                    // finds no difference and shifts nothing.
                    spinner.setValue(new Double(allMaps.getMapRef(tabPane.getSelectedIndex())));

                    // The reference list is rebuilt from the selected map's keys, in map order.
                    referenceList.removeAll();
                    TreeMap m = allMaps.getMap(tabPane.getSelectedIndex());

                    for(Iterator i= m.entrySet().iterator(); i.hasNext();){

                        Map.Entry et = (Map.Entry)i.next();
                        referenceList.addItem(((Note)et.getKey()).toString());
                    }


                    paintRef.update();
                    paintRef.repaint();
                }
            }
        }

        //Shifts the selected map to follow the spinner value
        public class spinnerShift implements  ChangeListener{

            /**
             * Rescales the selected map from its stored reference frequency ref1 to the spinner
             * value. Every frequency is multiplied by ratio and every deviation moves by
             * 1200·log2(ratio) cents. Equal values change nothing.
             */
            public void stateChanged(ChangeEvent e) {

                // Nothing to shift while no tab is left.
                if(allMaps.isEmpty())return;

                // The result goes into a new map, so the stored map is only read while it is
                // iterated. The new map uses natural ordering, so Note keys must be Comparable.
                TreeMap shiftedMap = new TreeMap();
                TreeMap mapSelected = allMaps.getMap(tabPane.getSelectedIndex());

                double spinnerValue = ((Double) spinner.getValue()).doubleValue();

                System.out.println("note "+allMaps.getMapRefNote(tabPane.getSelectedIndex()).toString());

                double ref1 = allMaps.getMapRef(tabPane.getSelectedIndex());

                // Example: ref1 440 and spinner 220 give ratio 0.5 and a shift of -1200 cents, so
                // a note at 880 Hz and +5 cents becomes 440 Hz and -1195 cents.
                double ratio=spinnerValue/ref1;

                //we compute the value to be shifted in cents:
                if(spinnerValue<ref1){

                    System.out.println("boucle spinnerValue<ref1");

                    // The spinner is below ref1, so value is negative and is added to each
                    // deviation.
                    double value= 1200*(Math.log(spinnerValue/ref1)/Math.log(2));

                    double new_value;

                    for (Iterator it0 = mapSelected.entrySet().iterator(); it0.hasNext();){
                        Map.Entry entry0 = (Map.Entry) it0.next();

                        Note n0 = (Note)entry0.getKey();

                        new_value = ((Double)mapSelected.get(entry0.getKey())).doubleValue()+value;
                        Note newNote = new Note(n0.getName(),n0.getOctave(),n0.getFrequency()*ratio);
                        shiftedMap.put(newNote,new Double (new_value));
                    }

                    // Stores the shifted map at the same index, with the reference note returned
                    // by setFrequency(spinnerValue), and then redraws the selected graph with the
                    // new map.
                    allMaps.replaceMap(shiftedMap,allMaps.getMapTemp(tabPane.getSelectedIndex()),allMaps.getMapRefNote(tabPane.getSelectedIndex()).setFrequency(spinnerValue),allMaps.getMapKey(tabPane.getSelectedIndex()),tabPane.getSelectedIndex());
                    ((vTuningGraph)tabPane.getSelectedComponent()).updateTuningPanel(shiftedMap);
                }

                if(spinnerValue>ref1){

                    System.out.println("boucle spinnerValue>ref1");

                    // The ratio is inverted here, so value is negative again and is subtracted;
                    // both branches therefore add 1200·log2(spinner/ref1). Example: moving from
                    // 440 to 466.16 Hz adds about +100 cents.
                    double value= 1200*(Math.log(ref1/spinnerValue)/Math.log(2));
                    double new_value;

                    for (Iterator it1 = mapSelected.entrySet().iterator(); it1.hasNext();){
                        Map.Entry entry1 = (Map.Entry) it1.next();

                        Note n1 = (Note)entry1.getKey();

                        new_value = ((Double)mapSelected.get(entry1.getKey())).doubleValue()-value;
                        Note newNote = new Note(n1.getName(),n1.getOctave(),n1.getFrequency()*ratio);
                        shiftedMap.put(newNote,new Double (new_value));
                    }

                    allMaps.replaceMap(shiftedMap,allMaps.getMapTemp(tabPane.getSelectedIndex()),allMaps.getMapRefNote(tabPane.getSelectedIndex()).setFrequency(spinnerValue),allMaps.getMapKey(tabPane.getSelectedIndex()),tabPane.getSelectedIndex());
                    ((vTuningGraph)tabPane.getSelectedComponent()).updateTuningPanel(shiftedMap);
                }

            }
        }

        public class TuningListener implements ItemListener{

            /**
             * Choosing "Minimum St. deviation" moves the spinner by minus the mean deviation,
             * using toHertz as setValueAt does to shift a frequency by cents. spinnerShift then
             * adds that same shift to every value, which brings the mean to zero, the point where
             * varRefValue is lowest. Example: a mean of +6 cents at 440 Hz moves the spinner to
             * about 438.48 Hz. The population variance itself does not change, since every value
             * moves by the same amount.
             */
            public void itemStateChanged(ItemEvent e){

                TreeMap mapSelected = allMaps.getMap(tabPane.getSelectedIndex());
                double spinnerV = ((Double) spinner.getValue()).doubleValue();

                if(e.getSource().equals(Tuning)&&Tuning.getSelectedItem().equals("Minimum St. deviation")&&!allMaps.isEmpty()){

                    double m = meanValue(mapSelected);
                    double r2 = vTemp.toHertz( -m,spinnerV);

                    spinner.setValue(new Double(r2));
                }
            }
        }

        public class  temperamentListener implements ItemListener{

            /**
             * Works on a copy of the selected map, converting it from the map's own temperament to
             * the chosen one. The result is inserted as a new map and tab right after the
             * selection.
             */
            public void itemStateChanged(ItemEvent e){

                if(allMaps.isEmpty())return;
                
                TreeMap mapSelected = new TreeMap((allMaps.getMap(tabPane.getSelectedIndex())));
                vTemp mapSelectedTemp = allMaps.getMapTemp(tabPane.getSelectedIndex());
                TreeMap buffMap=new TreeMap();
                Note nref = allMaps.getMapRefNote(tabPane.getSelectedIndex());
                Key mapKey=allMaps.getMapKey(tabPane.getSelectedIndex());


                if(e.getSource().equals(temperament_display)){

                    if(e.getItem().equals("Best Temperament")){
                        //first, we get the best temperament
                        String best_temperament = bestTemperament(mapSelected);

                        // toTemp receives the copy, the map's current temperament, and the target
                        // temperament looked up by name and by the key's mode.
                        buffMap=temp.toTemp(mapSelected,mapSelectedTemp,temp.getTemp(best_temperament,mapKey.getMode()));

                        //in the case we add the map, the new one doesn't have the same notes and frequencies since the new fundamental is changed to the best temperament fundamental
                        //so we just reset the right fundamental note     

                        for(Iterator it7 = buffMap.entrySet().iterator(); it7.hasNext();){
                            // Matching is by the note's text; if no converted note matches, nref
                            // keeps the old reference note.
                            Map.Entry e7 = (Map.Entry)it7.next();

                            if((((Note)e7.getKey()).toString()).equals(nref.toString())){
                                nref=(Note)e7.getKey();
                                break;
                            }
                        }

                        //Here the maps can be duplicated and used for comparisons:
                        allMaps.addMapAtIndex(buffMap,temp.getTemp(best_temperament,mapKey.getMode()),nref,mapKey,tabPane.getSelectedIndex()+1);
                        // Inserted at the same index as the store entry just above, so store and
                        // tabs stay aligned. The title is the key signature of the converted map
                        // followed by "(best temp.)".
                        tabPane.add(new vTuningGraph(buffMap,nref),tabPane.getSelectedIndex()+1);
                        tabPane.setTitleAt(tabPane.getSelectedIndex()+1,temp.getKeySignature(buffMap)+"(best temp.)");
                        tabPane.setSelectedIndex(tabPane.getSelectedIndex()+1);
                        // The new tab is now selected, and the spinner follows its reference
                        // frequency.
                        spinner.setValue(new Double(nref.getFrequency()));
                    }

                    // Any other item is a temperament name and is converted to directly; the tab
                    // title is the key signature alone.
                    if(!e.getItem().equals("Best Temperament")){

                        buffMap=temp.toTemp(mapSelected,mapSelectedTemp,temp.getTemp(temperament_display.getSelectedItem(),mapKey.getMode()));


                        for(Iterator it8 = buffMap.entrySet().iterator(); it8.hasNext();){
                            
                            Map.Entry e8 = (Map.Entry)it8.next();

                            if((((Note)e8.getKey()).toString()).equals(nref.toString())){
                                nref=(Note)e8.getKey();
                                break;
                            }
                        }

                        allMaps.addMapAtIndex(buffMap,temp.getTemp(temperament_display.getSelectedItem(),mapKey.getMode()),nref,mapKey,tabPane.getSelectedIndex()+1);
                        tabPane.add(new vTuningGraph(buffMap,nref),tabPane.getSelectedIndex()+1);
                        tabPane.setTitleAt(tabPane.getSelectedIndex()+1,(temp.getKeySignature(buffMap)));
                        tabPane.setSelectedIndex(tabPane.getSelectedIndex()+1);
                        spinner.setValue(new Double(nref.getFrequency()));
                    }
                }
            }
            
        }

        /*****************************************************************************************
         *****************************************************************************************
         ******************************D I S P L A Y   T A B L E**********************************
         
         *****************************************************************************************
         ******************************************************************************************/

        public class DataTableModel extends AbstractTableModel{

            public int rowCount;
            public Vector noteData;
            public Vector noteVector;

            /**
             * Builds the model after a frequency is imposed. temp.renewScale receives the note,
             * the new frequency and the old row notes. The old model's vectors and row count are
             * then reused as the same Vector objects, and map_display, just emptied by
             * submitListener, is refilled from them. Deviations in noteData carry over unchanged.
             */
            public DataTableModel(DataTableModel d,Note n, double freq){
                temp.renewScale(n,freq,d.noteVector);

                noteVector=d.noteVector;
                noteData=d.noteData;
                rowCount=d.rowCount;

                for(int i = 0; i < rowCount ; i++)map_display.put(noteVector.get(i),noteData.get(i));


            }
            /**
             * Builds rows from the current key, temperament and octave choices, with every
             * deviation at 0, and puts each row into map_display, which the Enter handler replaces
             * just before this runs.
             */
            public DataTableModel(){

                int indice=0;

                noteData = new Vector();
                noteVector = new Vector();

                // Everything after the first space is the mode, so a two-word mode such as "minor
                // harmonic" stays whole.
                String mode = keySignature.getSelectedItem().split(" ",2)[1];
                Key selectKey = Key.getKey(keySignature.getSelectedItem());
                String [] notes = selectKey.getNotes();

                // Rows are the scale's notes times the number of octaves taken from the item's
                // first digit: a 7-note scale with "2 octaves" gives 14 rows.
                rowCount = notes.length * Integer.parseInt((Character.toString(octaveNumber.getSelectedItem().charAt(0))));

                Note [] tabNote = new Note[rowCount];

                double [] frequencyTab = temp.getScaleFrequency(selectKey, temp.getTemp(temperament.getSelectedItem(),mode),Integer.parseInt(Character.toString(octaveNumber.getSelectedItem().charAt(0))));

                // Octave numbering starts at 3 and goes up whenever a note name begins with 'C',
                // checked before that note is built. A scale starting on C therefore begins at
                // octave 4, while one starting on D runs D3 to B3 and then C4.
                int octave=3;

                for(int i = 0; i < rowCount ; i++){

                    if (notes[indice].charAt(0)=='C')octave++;

                    tabNote[i]= new Note(notes[indice],octave,frequencyTab[i]);
                    indice++;

                    // Wraps to the first scale note to begin the next octave.
                    if(indice==notes.length){
                        indice=0;
                    }
                }

                //the data are pushed in the vectors
                for(int i = 0; i < rowCount ; i++)noteData.add(i,new Double(0));
                for(int i = 0; i < rowCount ; i++)noteVector.add(i,tabNote[i]);

                //the values are added to the map:
                for(int i = 0; i < rowCount ; i++)map_display.put(noteVector.get(i),noteData.get(i));
                firstFundamental=(Note)noteVector.get(0);
            }

            public int getColumnCount(){ return 3; }
            public int getRowCount(){ return rowCount; }

            /**
             * Column 1 edits as a number and column 2 as text; setValueAt parses both from
             * toString.
             */
            public Class getColumnClass(int columnIndex){
                Class type = null;
                if (columnIndex==0)type = Note.class;
                if (columnIndex==1)type = Double.class;
                if (columnIndex==2)type = String.class;

                return type;
            }

            /**
             * Only the deviation and hertz columns take edits; the note column stays fixed.
             */
            public boolean isCellEditable(int rowIndex, int columnIndex){

                boolean state = false;

                if(columnIndex==1) state = true;
                if(columnIndex==2) state = true;

                return state;
            }

            public Object getValueAt(int rowIndex, int columnIndex){

                Object obj = null;


                //Column 0 for the note name:
                if(columnIndex==0)obj= noteVector.get(rowIndex);

                //Column 1 for the deviation in cents:
                if(columnIndex==1)obj=roundValue((Double)noteData.get(rowIndex));

                //Column 2 for the frequency in hertz:
                if(columnIndex==2){

                    obj=cutValue(((Note)noteVector.get(rowIndex)).getFrequency());

                }

                return obj;
            }

            /**
             * Keeps deviation and frequency consistent: editing one recomputes the other, and the
             * note is rekeyed in map_display.
             */
            public void setValueAt(Object value, int rowIndex, int columnIndex){
                if(columnIndex == 1){
                    //the difference is computed between the new values in cents

                    double diffCents = Double.parseDouble(value.toString()) - (Double)noteData.get(rowIndex);

                    noteData.remove(rowIndex);
                    // Stores the edited value object itself, not a parsed Double.
                    noteData.insertElementAt(value,rowIndex);

                    Note n = (Note)noteVector.get(rowIndex);
                    // The old Note key is removed before a new Note with the new frequency
                    // replaces it, so map_display does not keep both; getValueAt(row, 0) then
                    // returns the new Note.
                    map_display.remove(n);
                    noteVector.remove(rowIndex);
                    noteVector.insertElementAt(new Note(n.getName(),n.getOctave(),vTemp.toHertz(diffCents,n.getFrequency())),rowIndex);
                    map_display.put(getValueAt(rowIndex,columnIndex-1),new Double(value.toString()));
                }

                if(columnIndex == 2){

                    Note n = (Note)noteVector.get(rowIndex);
                    map_display.remove(n);

                    // centValue is the interval from the old frequency to the typed one, and it is
                    // added to the existing deviation: 440 Hz at 0 cents typed as 442.55 gives
                    // about +10 cents. Text that is not a number makes parseDouble throw
                    // NumberFormatException.
                    double centValue = vTemp.toCents(n.getFrequency(),Double.parseDouble(value.toString()));
                    double formerCentValue = (Double)noteData.get(rowIndex);

                    noteData.remove(rowIndex);
                    noteData.insertElementAt(new Double(centValue+formerCentValue),rowIndex);

                    noteVector.remove(rowIndex);
                    noteVector.insertElementAt(new Note(n.getName(),n.getOctave(),Double.parseDouble(value.toString())),rowIndex);
                    map_display.put(getValueAt(rowIndex,columnIndex-2),new Double(centValue+formerCentValue));

                }
                // Repaints the row so the column that was not edited shows its recomputed value.
                fireTableRowsUpdated(rowIndex,rowIndex);
            }
        }

        //Displaying a new vTuningGraph:

        public class displayListener implements ActionListener  {


            public void actionPerformed(ActionEvent e) {

                // fr is the entry window that holds the shared display button.
                JFrame fr = (JFrame)(((JButton)e.getSource()).getTopLevelAncestor());

                // The current map_display object goes into storage; a later "enter" replaces the
                // field and leaves the stored map alone. Its temperament is the one it was entered
                // in, the title of this frame, even if the temperament choice has changed since.
                allMaps.addMap(map_display,temp.getTemp(fr.getTitle(),temp.getMode(map_display)),temp.getFundamental(map_display),Key.getKey(keySignature.getSelectedItem()));
                // The key stored just above and this tab title both read the key choice as it is
                // now, not as it was when Enter was pressed.
                tabPane.add("Map "+keySignature.getSelectedItem(),new vTuningGraph(map_display,temp.getFundamental(map_display)));
                // Selecting the new last tab runs TabListener, which loads its reference into the
                // spinner and the reference list.
                tabPane.setSelectedIndex(tabPane.getTabCount()-1);
                paintRef.repaint();

                fr.dispose();
            }
        }

        /**
         * Converts the map to each temperament of its mode and returns the name whose result has
         * the lowest population variance; a strict < keeps the earlier of equal candidates.
         * Because the bound starts at 1000, the result is "" when every conversion has variance of
         * 1000 or more (a deviation of about 31.6 cents), and also for a mode outside the three
         * handled. Example: variances 40, 12 and 12 pick the second entry.
         */
        public String bestTemperament(TreeMap map){

            double bestVariance = 1000;
            String output="";
            double value;
            TreeMap tempMap = new TreeMap();
            // Each conversion starts from the selected tab's own temperament, as the conversion to
            // the chosen temperament does.
            vTemp tempInput = allMaps.getMapTemp(tabPane.getSelectedIndex());

            if(temp.getMode(map).equals("minor harmonic")){

                for (int i = 0; i<vTemp.ALL_MINOR_HARMONIC_TEMP_TABLE.size() ; i++){

                    tempMap = temp.toTemp(map,tempInput,(vTemp) vTemp.ALL_MINOR_HARMONIC_TEMP_TABLE.get(i));
                    value = varValue(tempMap);

                    if(value < bestVariance){
                        bestVariance=value;
                        output = ((vTemp) vTemp.ALL_MINOR_HARMONIC_TEMP_TABLE.get(i)).getType();
                    }
                }

            }

            if(temp.getMode(map).equals("minor aeolian")){

                for (int i = 0; i<vTemp.ALL_MINOR_AEOLIAN_TEMP_TABLE.size() ; i++){

                    tempMap = temp.toTemp(map,tempInput,(vTemp) vTemp.ALL_MINOR_AEOLIAN_TEMP_TABLE.get(i));
                    value = varValue(tempMap);

                    if(value < bestVariance){
                        bestVariance=value;
                        output = ((vTemp) vTemp.ALL_MINOR_AEOLIAN_TEMP_TABLE.get(i)).getType();
                    }
                }

            }

            if(temp.getMode(map).equals("major")){

                for (int i = 0; i<vTemp.ALL_MAJOR_TEMP_TABLE.size() ; i++){

                    tempMap = temp.toTemp(map,tempInput,(vTemp) vTemp.ALL_MAJOR_TEMP_TABLE.get(i));
                    value = varValue(tempMap);

                    if(value < bestVariance){
                        bestVariance=value;
                        output = ((vTemp) vTemp.ALL_MAJOR_TEMP_TABLE.get(i)).getType();
                    }
                }
            }


            return output;
        }

        //this implements the events on buttons in the class.
        public void actionPerformed(ActionEvent e){

            // Starts a new entry. A fresh map_display ordered by Comparateur must exist before
            // DataTableModel fills it. The window title is the chosen temperament name, which
            // displayListener later reads back to look up the temperament.
            if(e.getSource()==enter){

                map_display= new TreeMap(new Comparateur());

                frame = new JFrame(temperament.getSelectedItem());
                frame.setLocation(280, 200);

                frame.getContentPane().setLayout(new BoxLayout(frame.getContentPane(),BoxLayout.PAGE_AXIS));
                step1 = new JPanel();
                step1.setLayout(new BoxLayout(step1,BoxLayout.X_AXIS));
                step1.add(new JLabel("1. Keep the midi frequency for the fundamental or impose a note frequency"));
                step1.add(Box.createRigidArea(new Dimension(10,0)));
                step1.add(step1Button);

                step2 = new JPanel();
                step2.add(new JLabel("2. Enter your deviation either in hertz or in cents by editing the table's cells"));

                step3 = new JPanel();
                step3.setLayout(new BoxLayout(step3,BoxLayout.X_AXIS));
                step3.add(new JLabel("3. Display the graph"));
                step3.add(Box.createRigidArea(new Dimension(10,0)));
                step3.add(display);

                userStep = new JPanel();
                userStep.setLayout(new BoxLayout(userStep,BoxLayout.Y_AXIS));
                userStep.setAlignmentY(Component.TOP_ALIGNMENT);
                userStep.add(step1);
                userStep.add(step2);
                userStep.add(step3);

                // The model defines no column names, so the headers are set on the column objects
                // instead.
                tableau=new JTable(new DataTableModel());
                tableau.getColumnModel().getColumn(0).setPreferredWidth(50);
                tableau.getColumnModel().getColumn(1).setPreferredWidth(100);
                tableau.getColumnModel().getColumn(2).setPreferredWidth(90);

                tableau.getColumnModel().getColumn(0).setHeaderValue("Notes");
                tableau.getColumnModel().getColumn(1).setHeaderValue("Deviation (cents)");
                tableau.getColumnModel().getColumn(2).setHeaderValue("Hertz");

                frame.getContentPane().add(tableau.getTableHeader());
                frame.getContentPane().add(tableau);
                frame.getContentPane().add(Box.createRigidArea(new Dimension(0,20)));
                frame.getContentPane().add(userStep);
                frame.pack();
                frame.getContentPane().setVisible(true);
                frame.setVisible(true);

            }

        }

        //this class imposes a new frequency to a note in the table and reset all the deviations:
        public class step1Listener implements ActionListener{
            /**
             * Opens a small window listing the notes of map_display beside a number field.
             * noteChoice and imposeText are replaced each time, so submitListener reads only the
             * fields of the latest window.
             */
            public void actionPerformed(ActionEvent e){

                if(e.getSource()==(step1Button)){
                    JPanel inputPanel = new JPanel();
                    noteChoice = new Choice();

                    for(Iterator i = map_display.entrySet().iterator(); i.hasNext();){

                        Map.Entry et = (Map.Entry)i.next();
                        noteChoice.addItem(((Note)et.getKey()).toString());
                    }

                    JFrame f = new JFrame("Impose a note frequency in Hertz");
                    f.setLocation(400, 460);
                    // NumberFormat.getInstance() uses the default locale, so the separators it
                    // accepts and shows follow that locale.
                    imposeText = new JFormattedTextField(NumberFormat.getInstance());
                    imposeText.setPreferredSize(new Dimension(70,20));

                    inputPanel.setLayout(new BoxLayout(inputPanel,BoxLayout.X_AXIS));
                    inputPanel.add(new Label("Choose a note"));
                    inputPanel.add(noteChoice);
                    inputPanel.add(imposeText);
                    inputPanel.add(new Label("Hz"));
                    inputPanel.add(submit);

                    f.getContentPane().add(inputPanel);
                    f.pack();
                    f.getContentPane().setVisible(true);
                    f.setVisible(true);
                }
            }
        }

        //Reset the spinner
        public class resetListener implements ActionListener{
            public void actionPerformed(ActionEvent e){
                // Moves the spinner back to the selected graph's reference frequency; spinnerShift
                // then rescales the map if that differs from the stored reference.
                if(!allMaps.isEmpty())spinner.setValue(new Double(((vTuningGraph)tabPane.getSelectedComponent()).getReferenceFrequency()));
            }
        }

        public class referenceListListener implements ItemListener{

            /**
             * Looks up the chosen name among the selected map's keys. If none matches, a Note from
             * the no-argument constructor becomes the reference. The store is updated before the
             * spinner moves because the spinner change runs spinnerShift, which reads the stored
             * reference.
             */
            public void itemStateChanged(ItemEvent e){

                if(allMaps.isEmpty())return;

                TreeMap m = allMaps.getMap(tabPane.getSelectedIndex());
                String n = e.getItem().toString();
                Note o = new Note();

                for(Iterator i= m.entrySet().iterator(); i.hasNext();){

                    Map.Entry et = (Map.Entry)i.next();

                    if(n.equals(((Note)et.getKey()).toString())){

                        o=(Note)et.getKey();
                        break;

                    }
                }

                ((vTuningGraph)tabPane.getSelectedComponent()).setReference(o);
                allMaps.setMapReferenceNote(tabPane.getSelectedIndex(),o);
                spinner.setValue(new Double(o.getFrequency()));
                paintRef.repaint();

            }
        }

        public class submitListener implements ActionListener{

            public void actionPerformed(ActionEvent e){

                // fr is the impose window that holds the shared submit button.
                JFrame fr = (JFrame)(((JButton)e.getSource()).getTopLevelAncestor());

                if(e.getSource()==submit){

                    String n = noteChoice.getSelectedItem();
                    // Read through the field's own number format, which also rewrites the text
                    // when the field loses focus (1000 becomes "1,000"). Throws
                    // NumberFormatException on empty or non-numeric text.
                    double v;
                    try {
                        v = ((Number)imposeText.getFormatter().stringToValue(imposeText.getText())).doubleValue();
                    } catch (ParseException pe) {
                        throw new NumberFormatException(pe.getMessage());
                    }
                    Note nt= new Note();

                    // Matches the chosen note by its text; with no match, nt stays a Note from the
                    // no-argument constructor.
                    for(Iterator i = map_display.entrySet().iterator(); i.hasNext();){

                        Map.Entry et = (Map.Entry)i.next();

                        if(((Note)et.getKey()).toString().equals(n)){

                            nt=(Note)et.getKey();
                            break;
                        }
                    }

                    // Replaced before the new model is built, because the copy constructor refills
                    // this field from the reused row vectors.
                    map_display= new TreeMap(new Comparateur());
                    // setModel rebuilds the table's columns from the model, so the widths and
                    // headers set at Enter are lost and are set again below.
                    tableau.setModel(new DataTableModel((DataTableModel)tableau.getModel(),nt,v));

                    tableau.getColumnModel().getColumn(0).setPreferredWidth(50);
                    tableau.getColumnModel().getColumn(1).setPreferredWidth(100);
                    tableau.getColumnModel().getColumn(2).setPreferredWidth(90);

                    tableau.getColumnModel().getColumn(0).setHeaderValue("Notes");
                    tableau.getColumnModel().getColumn(1).setHeaderValue("Deviation (cents)");
                    tableau.getColumnModel().getColumn(2).setHeaderValue("Hertz");

                    // Closes the impose window; the entry window stays open with the updated
                    // table.
                    fr.dispose();
                }
            }
        }
    }
}
