/*
 * Shows one tuning map, a map from Note keys to cent values, as a table of notes, cents and Hertz
 * beside a graph that plots each note's cents as a point, under a title bar with the map's
 * standard deviation and temperament. The panel uses absolute layout, so each child sets its own
 * size and location. Table edits rewrite both the model's parallel vectors and the shared map,
 * then updateGraph repaints and stores the map back into vTuningOptimiser.allMaps at the selected
 * tab. updateTuningPanel instead swaps in a copy of a new map and rebuilds the table.
 */
package renbeMex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class vTuningGraph extends JPanel
{

	//~ Fields
        final static int X_ZERO = 20;
	/**
	 * Y_ZERO is the pixel row for zero cents; the vertical axis runs from Y_AXIS+X_ZERO (520) up
	 * to 20 and the horizontal one from X_ZERO to X_AXIS+X_ZERO (572).
	 */
	final static int Y_ZERO = 270;
	final static int X_AXIS = 552;
	final static int Y_AXIS = 500;
	final static int X_MIN  = 25;
	final static int Y_MIN  = 0;
	final static int X_DIV  = 100;
	/**
	 * Y_DIV cents per grid step over Y_OFFSET pixels gives 5 pixels per cent, the same scale the
	 * points use; ten steps each way cover plus and minus 50 cents.
	 */
	final static int Y_DIV  = 5;
	final static int X_OFFSET = 46;
	final static int Y_OFFSET = 25;

	public Map map;
	public panelGraph  Graph  ;
	public panelTitle  Title  ;
	public dataTable   Data   ;
	
	private Note reference;
	/**
	 * Number of x-axis labels taken from the first map entries; the graph needs at least this many
	 * entries.
	 */
	public static final int COMPTEUR = 7;

	//~ Constructor
		vTuningGraph(Map map, Note n)
		{
			super();
			setLayout(null);
			// map must be set before dataTable is built, because EditTableModel reads it in its
			// constructor.
			this.map = map;
                        this.reference = n;
			Data   = new dataTable();
			add(Data);
			Title = new panelTitle();
			add(Title);
			Graph = new panelGraph();
			add(Graph);
			setVisible(true);
		}
          
          
          // Getters
          public double getReferenceFrequency()
          {
             return reference.getFrequency();
          }
          
          public String getReferenceName()
          {
	     return reference.toString();
          }
          
          public Note getReference()
          {
             return reference;
          }
          
          // Setters
          public void setReference(Note o)
          {
            this.reference = o;
          }
          
	  //~ Inner classes

	  // DataTable Model	   	  
	  public class EditTableModel extends AbstractTableModel
	   {
               /**
                * Parallel vectors: row r's note and cents are noteVector[r] and centsVector[r],
                * filled in map iteration order and kept in step with map by setValueAt.
                */
               public Vector noteVector = new Vector();   
	       public Vector centsVector = new Vector();

	      public EditTableModel()
	      {
	    	  Iterator itero = map.entrySet().iterator();
	          while(itero.hasNext())
	          {
	    	    Map.Entry me = (Map.Entry)itero.next();
	    	    noteVector.add(me.getKey());
                    centsVector.add(me.getValue());
	          }
	      }

	     public int getColumnCount() { return 3; }
	     public int getRowCount()    { return map.size();} // no header included in the count
	     public Class getColumnClass(int columnIndex)
	     {
                 Class c = null;
		 if (columnIndex==0) { c=Note.class; }
		 if (columnIndex==1) { c=Double.class; }
	         if (columnIndex==2) { c=String.class; }
	         return c;
	     }
         
	     public boolean isCellEditable(int rowIndex, int columnIndex)
	     {
                 boolean state = true;
	    	 // Only the Note column is read-only; cents and Hertz can be edited.
	    	 if (columnIndex==0) { state=false; }
	         return state;
	        }
          
	        
	     public Object getValueAt(int rowIndex, int columnIndex)
	     {                 
            Object obj = null;               
              if (columnIndex==0) { obj = noteVector.get(rowIndex); }                 
	          if (columnIndex==1) { obj = vTuningOptimiser.roundValue((Double)centsVector.get(rowIndex)); }
	          if (columnIndex==2) { obj = vTuningOptimiser.cutValue(((Note)noteVector.get(rowIndex)).getFrequency()); }
	          return obj;
	     }

	     public void setValueAt(Object value, int rowIndex, int columnIndex)
	     {
	    	if(columnIndex==1)
	    	{
	          // The difference is new minus old cents, so 3.0 edited to 5.5 gives 2.5, which
	          // vTemp.toHertz then applies to the note's current frequency.
	          double diffCents = Double.parseDouble(value.toString()) - ((Double)centsVector.get(rowIndex)).doubleValue();
	          centsVector.remove(rowIndex);
                  centsVector.insertElementAt(value, rowIndex);
	               
	          // Must replace initial Key Note with the new one though...
                  Note n = (Note)noteVector.get(rowIndex);
	          // With a TreeMap the Note keys compare by frequency, so the old key must go before
	          // the replacement Note with its new frequency is added, or both entries would
	          // remain.
	          map.remove(n);
				          noteVector.remove(rowIndex);
					  // new frequency shifted by "diffCents"
                  noteVector.insertElementAt(new Note(n.getName(),n.getOctave(),vTemp.toHertz(diffCents, n.getFrequency())) , rowIndex);
	          // Column 0 now returns the Note just inserted, so the map gets the new key with the
	          // edited cents.
	          map.put(getValueAt(rowIndex,0), centsVector.get(rowIndex));
                                  
	          updateGraph();
	    	}
	    	
	    	if(columnIndex==2)
	    	{   
                  double v = Double.parseDouble(value.toString());
	          Note n = (Note)noteVector.get(rowIndex); 
                  double formerCentValue = ((Double)centsVector.get(rowIndex)).doubleValue();
                  map.remove(n);
				          noteVector.remove(rowIndex);
	          centsVector.remove(rowIndex);
                  noteVector.insertElementAt(new Note(n.getName(),n.getOctave(),v), rowIndex);
                  // The new cents are the former cents plus vTemp.toCents from the old frequency
                  // to the typed one.
                  double centValue = vTemp.toCents(n.getFrequency(),v);
	          centsVector.insertElementAt(new Double(formerCentValue + centValue), rowIndex);
                  map.put(getValueAt(rowIndex,0), new Double(formerCentValue + centValue));
                  updateGraph();
	    	}
	    	// Runs after either edit so the row shows the new note, cents and Hertz.
	    	fireTableRowsUpdated(rowIndex, rowIndex);
                }
             } 
          
	  // DataTable

	  public class dataTable extends JPanel
	   {
                  public JTable  tableau;

            public dataTable()
		{
					super();

                    tableau = new JTable(new EditTableModel());
					tableau.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);                   
					tableau.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() 

					{

					    public Component getTableCellRendererComponent(JTable tableau,Object value, boolean isSelected,boolean hasFocus,int row,int column)

					    {

					    		// Bands of seven rows, 0–6 white, 7–13 light blue and 14–20 light
					    		// red, echo the graph's three series colours when each series has
					    		// seven notes; later rows keep whatever background the shared
					    		// renderer last had.
					    		if (row <= 6)           setBackground(Color.white);
					    		if (row>6 && row <= 13) setBackground(new Color(120,185,255));
						    	if (row>13&& row <= 20) setBackground(new Color(255,170,160));
					        return super.getTableCellRendererComponent(tableau,value,isSelected,hasFocus,row,column);

					     }

					  });

					// Column widths
					tableau.getColumnModel().getColumn(0).setPreferredWidth(40);
					tableau.getColumnModel().getColumn(1).setPreferredWidth(60);
					tableau.getColumnModel().getColumn(2).setPreferredWidth(60);

					// Header is managed here
					tableau.getColumnModel().getColumn(0).setHeaderValue("Notes");
					tableau.getColumnModel().getColumn(1).setHeaderValue("Cents");
					tableau.getColumnModel().getColumn(2).setHeaderValue("Hertz");


					// Height is 16 pixels per row plus 30 for the header, so 21 rows give 366.
					setSize(165,tableau.getModel().getRowCount()*16+30);
					add(tableau.getTableHeader());
	                                add(tableau);
					setLocation(602, 50);
					setBorder(BorderFactory.createEtchedBorder());
					setBorder(BorderFactory.createLineBorder(Color.black));
					setBackground(Color.white);
		}


		public void updateTable()
		{
                    // setModel recreates the columns from the new model, so widths and headers
                    // must be set again; the new model re-reads the current map.
                    tableau.setModel(new EditTableModel());
	    	    tableau.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					// Column widths
					tableau.getColumnModel().getColumn(0).setPreferredWidth(40);
					tableau.getColumnModel().getColumn(1).setPreferredWidth(60);
					tableau.getColumnModel().getColumn(2).setPreferredWidth(60);

					// Header is managed here
					tableau.getColumnModel().getColumn(0).setHeaderValue("Notes");
					tableau.getColumnModel().getColumn(1).setHeaderValue("cents");
					tableau.getColumnModel().getColumn(2).setHeaderValue("Hertz");					
		}

	   }
    
	
	public void updateTuningPanel(Map newMap)
	{
		// Copying into a TreeMap orders the keys by Note frequency and keeps later edits from
		// touching newMap.
		this.map = new TreeMap(newMap);
	    // Repaints only the graph area to the right of X_ZERO.
	    Graph.repaint(X_ZERO,Y_MIN,Graph.getWidth()-X_ZERO,Graph.getHeight());
	    Title.repaint();
	    Data.updateTable();
	}
	

	public void updateGraph()
	{
          // The selected tab index is the rank used in allMaps, so the map written back replaces
          // the one for the visible tab and keeps its vTemp, reference Note and Key; map must be a
          // TreeMap for the cast.
          int tabIndex = vTuningOptimiser.tabPane.getSelectedIndex();
	  Graph.repaint(X_ZERO,Y_MIN,Graph.getWidth()-X_ZERO,Graph.getHeight());
	  Title.repaint();
	  vTuningOptimiser.allMaps.replaceMap((TreeMap)map,vTuningOptimiser.allMaps.getMapTemp(tabIndex), vTuningOptimiser.allMaps.getMapRefNote(tabIndex), vTuningOptimiser.allMaps.getMapKey(tabIndex),tabIndex);
	}
	   
	
  //~ Methods
 


  public void paintComponent(Graphics window)
	{
	   super.paintComponent(window);
	}
	

  //~ Inner class
   
  //~ Top panel
  public class panelTitle extends JPanel
  {
          //~ Constructor
	  public panelTitle()
	  {
                super();
                setSize(new Dimension(577,26));
		setLocation(20, 16);
                setBorder(BorderFactory.createRaisedBevelBorder());
		setBorder(BorderFactory.createLineBorder(Color.black));
		setBackground(Color.lightGray);
	  }
    
	  //~ Methods

	  public void paintComponent(Graphics title)
	  {
	         super.paintComponent(title);
		 Graphics2D t = (Graphics2D)title;
		 t.setFont(new Font("Sans Serif", Font.PLAIN, 20));
		 t.setColor(Color.black);
		 t.drawString("St. deviation : "+vTuningOptimiser.getMapDeviation((TreeMap)map)+ " cents",10,20);
                 if (vTuningOptimiser.tabPane.getTabCount() == 1) { t.drawString(vTuningOptimiser.allMaps.getMapTemp(vTuningOptimiser.tabPane.getTabCount()-1).toString(), 225,20);  }
                 // Shows the temperament of the selected tab at x=225, to the right of the
                 // deviation text.
                 t.drawString(vTuningOptimiser.allMaps.getMapTemp(vTuningOptimiser.tabPane.getSelectedIndex()).toString(), 225,20);
	  } //paintComponent

     
  } // panelTitle
  //~ Bottom panel
  public  class panelGraph extends JPanel
	  { 
	    //~ Constructor
		  public panelGraph()
		  {
			 super();
			 setSize(new Dimension(578,530));
			 setLocation(20, 50);
			 setBorder(BorderFactory.createRaisedBevelBorder());
			 setBorder(BorderFactory.createLineBorder(Color.black));
			 setBackground(Color.white);    
		   }
	   
	    //~ Methods
		   public void paintComponent(Graphics graph)
		    {
                           super.paintComponent(graph);
			   Map.Entry e1;
                           Map.Entry e2;
			   Graphics2D g = (Graphics2D)graph;
			   //~ Anti-aliasing
			   g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			   g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);	
			   float dash1[] = {10.0f};
			   BasicStroke dashed = new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10.0f, dash1, 0.0f);
			   BasicStroke line   = new BasicStroke(1.3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
			   g.setStroke(line);

		       //~ Axis
			   g.drawLine(X_ZERO,Y_AXIS+X_ZERO,X_ZERO,20);
		       // The horizontal axis sits at the zero-cents row, halfway down the vertical axis.
		       g.drawLine(X_ZERO,Y_ZERO,X_AXIS+X_ZERO, Y_ZERO);
                       
		       Color gray = new Color(196,196,196);
		       g.setFont(new Font("Sans Serif", Font.PLAIN, 12)); 		
		       g.drawString("cents",X_ZERO+8,20);
		 
		        //~ Horizontal grid lines
		        for(int i=1; i<= Y_DIV *2; i++)
				{   g.setStroke(dashed);
				    g.setColor(gray);	    		
					Line2D.Double dashedLine = new Line2D.Double(X_AXIS+X_ZERO,Y_ZERO-i*Y_OFFSET,X_ZERO,Y_ZERO-i*Y_OFFSET);
					g.draw(dashedLine);	
					g.setColor(Color.black);
					// Only even steps are labelled: i=2 gives y=220 labelled 10, which is 10 cents
					// times 5 pixels above zero.
					if(i%2 == 0) g.drawString(" "+i*Y_DIV,X_ZERO-X_ZERO,Y_ZERO-i*Y_OFFSET); 
				}
	             		
		        for(int i=1; i<= Y_DIV * 2; i++)
				{   g.setStroke(dashed);
				    g.setColor(gray);	    		
					Line2D.Double dashedLine = new Line2D.Double(X_AXIS+X_ZERO,i*Y_OFFSET+Y_ZERO,X_ZERO,i*Y_OFFSET+Y_ZERO);
					g.draw(dashedLine);
					g.setColor(Color.black);
					// The same grid mirrored below zero, labelled with a minus sign.
					if(i%2 == 0) g.drawString("-"+i*Y_DIV,X_ZERO-X_ZERO,i*Y_OFFSET+Y_ZERO); 
				}
		     
		        int x = X_MIN;
		        g.setColor(Color.black);
		        // Notes sit 87 pixels apart, so labels fall at x = 25, 112, ... up to 547.
		        int offset_x = 87;
		           
		        //~ X labels
		        Iterator iter2 = map.entrySet().iterator();
		        for(int i=0; i<COMPTEUR;i++)
	    		{
	    		     // next() assumes at least COMPTEUR entries; fewer throw
	    		     // NoSuchElementException.
	    		     e1 = (Map.Entry)iter2.next();   
		                 if(e1.getKey() instanceof Note)
		                 {
	    		          g.setFont(new Font("TimesRoman ", Font.BOLD, 12));
	    		          g.drawString(((Note)e1.getKey()).getName(),x-3,Y_ZERO+10);
	    		          x=x+offset_x;
	                         }
				}
		        
			    //~ Points and lines (5 pixels per cent)
			    g.setFont(new Font("Arial", Font.BOLD, 15));
			    double previous_value = 0;      
			        
			    int index_color = -1;
		        int j = 0;
			Iterator it = map.keySet().iterator();
			// The first key is the fundamental; each later note with the same name starts a new
			// series.
			Note fundamental = (Note)it.next();
                        Color color = Color.black;
		        Iterator iter3 = map.entrySet().iterator();
	   
		               
		        while(iter3.hasNext())
		        {
		 	    e2 = (Map.Entry)iter3.next();
			
			    if(e2.getKey() instanceof Note)
			    {
                                Note currentNote = (Note)e2.getKey();
			        if(currentNote.getName().equals(fundamental.getName()))
			        {	
			            // The first series is black, the second blue and the third red; any later
			            // series stays red.
			            if(++index_color == 0) color = Color.black;
			            if(index_color == 1)   color = Color.blue;
			            if(index_color == 2)   color = Color.red;
				    g.setColor(color);
		     		    // Resetting x, previous_value and j starts the series at the left edge and
		     		    // keeps it from joining the previous one.
		     		    x = X_MIN;
				    previous_value = 0;
				    j=0;
		                }
			        
		                // The 8×8 square is centred on (x, Y_ZERO − cents×5); 4 cents at x=112
		                // centres it at y=250, so it starts at (108, 246).
		                Rectangle2D.Double rectangles = new Rectangle2D.Double(x-4,Y_ZERO-((Double)e2.getValue()).doubleValue()*5-4,8,8);
		                g.draw(rectangles);
			                
		                // The first point of a series has no previous point to join.
		                if(j != 0)
		                {
		                    g.setStroke(line);
		                    // The segment starts one note-step to the left at the previous point's
		                    // height.
		                    Line2D.Double Line = new Line2D.Double(x-offset_x,Y_ZERO-previous_value*5,x,Y_ZERO-((Double)e2.getValue()).doubleValue()*5);				   
		                    g.draw(Line);	
		                }

                      
			             x = x+offset_x;
			             previous_value = ((Double)e2.getValue()).doubleValue();
			             j++;
			        }
		        }
                    
                   }   
	    }// JPanelGraph   
} //Class TuningGraph
