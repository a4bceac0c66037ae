/*
 * Collects database, file, log and tablespace settings in a Swing form, then runs Maxinst with
 * them, followed by an update script and one import per file named in updatedb.bat. init builds
 * five stacked panels and pre-fills the connection fields from a properties file. Editing or
 * browsing to another properties file refreshes those fields through getFromPropfile and
 * setFromProps. The run button makes runMaxinst turn the non-empty fields into an option map for
 * Maxinst, show a wait dialog whose bar RunThread advances, and then launch the scripts. A shared
 * errors flag skips each later stage once one fails, so only a fully clean run reports success.
 */
package psdi.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

import psdi.util.MXApplicationException;
import psdi.util.MXProperties;
import psdi.util.MaximoSwingLookAndFeel;
import psdi.util.MaximoSwingTheme;

/**
 * The frame is its own listener. actionPerformed receives the run and browse buttons and Enter in
 * the two properties fields, and focusLost reacts when either properties field loses focus.
 */
public class MaxinstUI extends JFrame
	implements ActionListener, FocusListener
{
	private JButton bRunMaxinst;
	private MaxLabel dbAliasLabel;
	private MaxLabel usernameLabel;
	private JTextField dbAliasField;
	private JTextField usernameField;
	/**
	 * The password has no on-screen field and lives only here. It is filled from a properties file
	 * and passed to Maxinst as -p and to the update script.
	 */
	private String passwordValue;
	private MaxLabel infileDirLabel;
	private MaxLabel infileNameLabel;
	private MaxLabel propfileDirLabel;
	private MaxLabel propfileNameLabel;
	private JTextField infileDirField;
	private JTextField infileNameField;
	private JTextField propfileDirField;
	private JTextField propfileNameField;
	private MaxLabel logCBLabel;
	private MaxLabel logfileDirLabel;
	private MaxLabel logfileNameLabel;
	private JTextField logCB;
	private JTextField logfileDirField;
	private JTextField logfileNameField;
	private MaxLabel runParamLabel;
	private MaxLabel logPanelLabel;
	private MaxLabel indexTablespaceLabel;
	private MaxLabel tableTablespaceLabel;
	private JTextField indexTablespaceField;
	private JTextField tableTablespaceField;
	private JCheckBox cbExecute;
	private JCheckBox cbLog;

	private JPanel panel9 = new JPanel();
	private Component panel9RigidArea = null;
	private Dimension sysRigidDim = new Dimension(1, 1);
	/**
	 * Assigned in init. Every label, title and message key is looked up through it, so the dialogs
	 * and runMaxinst depend on init having run first.
	 */
	ResourceBundle labelsBundle = null;

	/**
	 * MaxinstUI constructor.
	 * @param title the frame title
	 */
	public MaxinstUI(String title) {
		// Only sets the title. The components exist only after init is called, as main does.
		super(title);
	}

	/**
	 This method is invoked to initialize all of the UI panels.  It is in this
	 * method that the panels are actually configured.
	 */
	public void init() {

		//Quit when the user closes the main window.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// getString throws MissingResourceException when a key is absent for the default locale
		// and its fallbacks, which would abort init partway.
		labelsBundle = ResourceBundle.getBundle("resources.defaults.configure", Locale.getDefault());

		// Get default Alias
		String defaultDBAlias = null;
		String defaultUsername = null;
		String defaultPassword = null;
		String defaultTablespace = null;
		try {
			// Reads the initial defaults from a fixed Windows-style path relative to the working
			// directory. Any exception, including one from a missing file or a null URL or user
			// entry, is caught and leaves all four defaults null, so those fields start empty.
			InputStream in = new FileInputStream("..\\..\\applications\\maximo\\properties\\maximo.properties");
			Properties properties = MXProperties.loadProperties(in, false);
			in.close();
			defaultDBAlias = properties.getProperty("mxe.db.url", null);
			defaultUsername = properties.getProperty("mxe.db.user", null);
			defaultPassword = properties.getProperty("mxe.db.password", null);
			// indexOf > 0 ignores a match at position 0. A URL containing inetdae or sqlserver
			// later on selects PRIMARY; otherwise the upper-cased user name is used, e.g. user abc
			// gives ABC.
			if (defaultDBAlias.indexOf("inetdae") > 0 || defaultDBAlias.indexOf("sqlserver") > 0)
				defaultTablespace = "PRIMARY";
			else
				defaultTablespace = defaultUsername.toUpperCase();
		} catch (Exception e) {
			defaultDBAlias = null;
			defaultUsername = null;
			defaultPassword = null;
			defaultTablespace = null;
		}

		String defaultLogfile = null;
		try {
			String part1 = "Maxinst";
			String part2 = ".log";
			GregorianCalendar cal = new GregorianCalendar();
			// Produces Maxinst, then a zero-padded year-month-day-hour-minute-second stamp, then
			// .log. Calendar.MONTH is zero-based, hence the +1: month index 2 becomes 03, and hour
			// 9 becomes 09.
			defaultLogfile = part1 +
				cal.get(Calendar.YEAR) +
				(((new Integer(cal.get(Calendar.MONTH))).intValue() + 1 < 10) ? ("0" + (new Integer(cal.get(Calendar.MONTH) + 1))) : ("" + (new Integer(cal.get(Calendar.MONTH) + 1)))) +
				(((new Integer(cal.get(Calendar.DAY_OF_MONTH))).intValue() < 10) ? ("0" + cal.get(Calendar.DAY_OF_MONTH)) : ("" + cal.get(Calendar.DAY_OF_MONTH))) +
				(((new Integer(cal.get(Calendar.HOUR_OF_DAY))).intValue() < 10) ? ("0" + cal.get(Calendar.HOUR_OF_DAY)) : ("" + cal.get(Calendar.HOUR_OF_DAY))) +
				(((new Integer(cal.get(Calendar.MINUTE))).intValue() < 10) ? ("0" + cal.get(Calendar.MINUTE)) : ("" + cal.get(Calendar.MINUTE))) +
				(((new Integer(cal.get(Calendar.SECOND))).intValue() < 10) ? ("0" + cal.get(Calendar.SECOND)) : ("" + cal.get(Calendar.SECOND))) +
				part2;
		} catch (Exception e) {
			defaultLogfile = null;
		}

		JPanel masterPane = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		masterPane.setLayout(gridbag);
		// This one constraints object is reused for every pane. Weights and fill set once below
		// stay in force, and each pane sets gridwidth REMAINDER so it takes its own row, stacked
		// in the order added.
		GridBagConstraints c = new GridBagConstraints();
		masterPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Pane 1 - Run Button
		JPanel pane1 = new JPanel();
		pane1.setLayout(new GridLayout(1, 4));
		// Three rigid areas fill the first three of four equal cells, pushing the run button into
		// the rightmost quarter.
		pane1.add(Box.createRigidArea(new Dimension(30, 10)));
		pane1.add(Box.createRigidArea(new Dimension(30, 10)));
		pane1.add(Box.createRigidArea(new Dimension(30, 10)));
		bRunMaxinst = new JButton(labelsBundle.getString("RunMaxinst"));
		bRunMaxinst.setMaximumSize(new Dimension(500, 80));
		bRunMaxinst.setSize(200, 100);
		bRunMaxinst.addActionListener(this);
		pane1.add(bRunMaxinst);
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		// gridheight is never reset, so this value also applies to every later pane.
		c.gridheight = 2; //specify that this component is as tall as 2 rows
		gridbag.setConstraints(pane1, c);
		masterPane.add(pane1);

		// Pane 2 - Database
		JPanel pane2 = new JPanel();
		pane2.setLayout(new GridLayout(2, 3));
		TitledBorder tb2 =
			((MaximoSwingLookAndFeel) UIManager.getLookAndFeel()).getTitledBorder(labelsBundle.getString("Database"));
		pane2.setBorder(tb2);
		dbAliasLabel = new MaxLabel(this, labelsBundle.getString("DBAlias"));
		pane2.add(dbAliasLabel);
		dbAliasField = new JTextField(defaultDBAlias);
		pane2.add(dbAliasField);
		pane2.add(Box.createRigidArea(new Dimension(30, 10)));
		usernameLabel = new MaxLabel(this, labelsBundle.getString("UserName"));
		pane2.add(usernameLabel);
		usernameField = new JTextField(defaultUsername);
		pane2.add(usernameField);
		pane2.add(Box.createRigidArea(new Dimension(30, 10)));
		passwordValue = defaultPassword;
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(pane2, c);
		masterPane.add(pane2);

		// Pane 3 - Files
		JPanel pane3 = new JPanel();
		// Five rows of three cells. Four are label, field and spacer rows, except that the browse
		// strip takes the spacer slot after the properties name field; the fifth row stays empty.
		pane3.setLayout(new GridLayout(5, 3));
		TitledBorder tb3 =
			((MaximoSwingLookAndFeel) UIManager.getLookAndFeel()).getTitledBorder(labelsBundle.getString("Files"));
		pane3.setBorder(tb3);
		infileDirLabel = new MaxLabel(this, labelsBundle.getString("InputFileDir"));
		pane3.add(infileDirLabel);
		infileDirField = new JTextField("en");
		pane3.add(infileDirField);
		pane3.add(Box.createRigidArea(new Dimension(30, 10)));
		infileNameLabel = new MaxLabel(this, labelsBundle.getString("InputFileName"));
		pane3.add(infileNameLabel);
		infileNameField = new JTextField("maxdemo");
		pane3.add(infileNameField);
		pane3.add(Box.createRigidArea(new Dimension(30, 10)));
		propfileDirLabel = new MaxLabel(this, labelsBundle.getString("PropertiesFileDir"));
		// GridLayout ignores the constraint argument, so this adds the label like the other calls
		// do.
		pane3.add(propfileDirLabel, BorderLayout.CENTER);
		propfileDirField = new JTextField("..\\..\\applications\\maximo\\properties", 18);
		pane3.add(propfileDirField);
		pane3.add(Box.createRigidArea(new Dimension(30, 10)));
		propfileNameLabel = new MaxLabel(this, labelsBundle.getString("PropertiesFileName"));
		pane3.add(propfileNameLabel);
		propfileNameField = new JTextField("maximo.properties");
		pane3.add(propfileNameField);
		// Enter in either properties field fires actionPerformed, and leaving either field fires
		// focusLost. Both rebuild the path as directory plus separator plus name and reload the
		// connection fields.
		propfileDirField.addActionListener(this);
		propfileNameField.addActionListener(this);
		propfileDirField.addFocusListener(this);
		propfileNameField.addFocusListener(this);

		URL u = this.getClass().getResource("/");
		String s = u.getFile();
		// Drops the leading character, which is the slash before a Windows drive letter in a file
		// URL such as /C:/a/b/classes/.
		s = s.substring(1);
		String separator = "/";
		// The platform separator is used only if the URL path actually contains it; otherwise / is
		// kept.
		if (s.indexOf(File.separator) >= 0) {
			separator = File.separator;
		}
		if (s.endsWith(separator)) {
			s = s.substring(0, s.length() - 1);
		}
		int pos = s.lastIndexOf(separator);
		// Cuts off the last two path segments. For C:/a/b/classes, pos falls before classes and
		// pos2 before b, so the icon base becomes C:/a.
		int pos2 = s.substring(0, pos).lastIndexOf(separator);
		String iconPath =
			s.substring(0, pos2)
				+ separator
				+ "applications"
				+ separator
				+ "maximo"
				+ separator
				+ "maximouiweb"
				+ separator
				+ "webmodule"
				+ separator
				+ "webclient"
				+ separator
				+ "images"
				+ separator
				+ "img_lookup.gif";
		// ImageIcon does not throw for a missing image file; the button still appears, only
		// without a picture.
		bBrowse = new JButton(new ImageIcon(iconPath));
		bBrowse.setToolTipText(labelsBundle.getString("BrowseProperties"));
		bBrowse.setMaximumSize(new Dimension(20, 20));
		bBrowse.setSize(new Dimension(20, 20));
		bBrowse.addActionListener(this);
		fileChooser = new JFileChooser();
		JPanel panel1c = new JPanel();
		// The browse button and five rigid spacers share six equal cells, which keeps the button
		// narrow.
		panel1c.setLayout(new GridLayout(1, 6, 0, 0));
		panel1c.setMaximumSize(new Dimension(200, 20));
		panel1c.setSize(new Dimension(200, 20));
		panel1c.add(bBrowse);
		panel1c.add(Box.createRigidArea(new Dimension(100, 20)));
		panel1c.add(Box.createRigidArea(new Dimension(100, 20)));
		panel1c.add(Box.createRigidArea(new Dimension(100, 20)));
		panel1c.add(Box.createRigidArea(new Dimension(100, 20)));
		panel1c.add(Box.createRigidArea(new Dimension(100, 20)));
		pane3.add(panel1c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(pane3, c);
		masterPane.add(pane3);
		// Pane 4 - Log
		JPanel pane4 = new JPanel();
		pane4.setLayout(new GridLayout(2, 3));
		TitledBorder tb4 =
			((MaximoSwingLookAndFeel) UIManager.getLookAndFeel()).getTitledBorder(labelsBundle.getString("Log"));
		pane4.setBorder(tb4);
		logfileDirLabel = new MaxLabel(this, labelsBundle.getString("LogFileDir"));
		pane4.add(logfileDirLabel);
		logfileDirField = new JTextField("log");
		pane4.add(logfileDirField);
		pane4.add(Box.createRigidArea(new Dimension(30, 10)));
		logfileNameLabel = new MaxLabel(this, labelsBundle.getString("LogFileName"));
		pane4.add(logfileNameLabel);
		// defaultLogfile can be null. An empty field leaves -o out of the run.
		logfileNameField = new JTextField(defaultLogfile);
		pane4.add(logfileNameField);
		pane4.add(Box.createRigidArea(new Dimension(30, 10)));
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(pane4, c);
		masterPane.add(pane4);

		// Pane 5 - Run Parameters
		JPanel pane5 = new JPanel();
		pane5.setLayout(new GridLayout(4, 3));
		TitledBorder tb5 =
			((MaximoSwingLookAndFeel) UIManager.getLookAndFeel()).getTitledBorder(labelsBundle.getString("RunParams"));
		pane5.setBorder(tb5);
		tableTablespaceLabel = new MaxLabel(this, labelsBundle.getString("TableTablespace"));
		pane5.add(tableTablespaceLabel);
		// Both tablespace fields start with the same default, and setFromProps later writes one
		// value to both.
		tableTablespaceField = new JTextField(defaultTablespace);
		pane5.add(tableTablespaceField);
		pane5.add(Box.createRigidArea(new Dimension(30, 10)));
		indexTablespaceLabel = new MaxLabel(this, labelsBundle.getString("IndexTablespace"));
		pane5.add(indexTablespaceLabel);
		indexTablespaceField = new JTextField(defaultTablespace);
		pane5.add(indexTablespaceField);
		pane5.add(Box.createRigidArea(new Dimension(30, 10)));
		MaxLabel executeLabel = new MaxLabel(this, labelsBundle.getString("Execute"));
		pane5.add(executeLabel);
		// The execute and log boxes start checked, so a default run adds -e and -l.
		cbExecute = new JCheckBox("", true);
		pane5.add(cbExecute);
		pane5.add(Box.createRigidArea(new Dimension(30, 10)));
		MaxLabel logLabel = new MaxLabel(this, labelsBundle.getString("LogQ"));
		pane5.add(logLabel);
		cbLog = new JCheckBox("", true);
		pane5.add(cbLog);
		pane5.add(Box.createRigidArea(new Dimension(30, 10)));
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(pane5, c);
		masterPane.add(pane5);

		getContentPane().add(masterPane);
	}
	private JButton bBrowse;
	private JFileChooser fileChooser;

	/**
	 * Starting directory for the chooser. After each accepted pick it holds the chosen file, and
	 * JFileChooser uses a file's parent when given a non-directory.
	 */
	File lastFileChosen = new File("..\\..\\applications\\maximo\\properties");
	/**
	 * The third test is a separate if, but the three sources are distinct components, so at most
	 * one branch acts per event.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == bRunMaxinst) {
			runMaxinst();
		}
		else if (e.getSource() == bBrowse) {
			fileChooser.setCurrentDirectory(lastFileChosen);
			int returnVal = fileChooser.showOpenDialog(MaxinstUI.this);
			File chosenFile = fileChooser.getSelectedFile();
			// Only an approved choice of an existing regular file changes anything. Cancelling
			// leaves the fields untouched.
			if (returnVal == JFileChooser.APPROVE_OPTION
				&& chosenFile.exists()
				&& chosenFile.isFile()) {
				propfileDirField.setText(chosenFile.getParent());
				propfileNameField.setText(chosenFile.getName());
				// Fills the connection fields from the picked file at once, then remembers the
				// file for the next browse.
				setFromProps(getFromPropfile(chosenFile.getAbsolutePath()));
				lastFileChosen = chosenFile;
			}
		}
		if (e.getSource() == propfileDirField || e.getSource() == propfileNameField) {
			String propfileDirValue = propfileDirField.getText();
			String propfileNameValue = propfileNameField.getText();
			// The path is rebuilt from both fields, so typing a new directory alone joins it with
			// the current file name.
			setFromProps(getFromPropfile(propfileDirValue + File.separator + propfileNameValue));
			invalidate();
		}
	}

	/**
	 * Does the same reload as pressing Enter, so tabbing out of either properties field also
	 * refreshes the connection fields.
	 */
	public void focusLost(FocusEvent e) {
		if (e.getSource() == propfileDirField || e.getSource() == propfileNameField) {
			String propfileDirValue = propfileDirField.getText();
			String propfileNameValue = propfileNameField.getText();
			setFromProps(getFromPropfile(propfileDirValue + File.separator + propfileNameValue));
			invalidate();
		}
	}
	public void focusGained(FocusEvent e) {
	}

	/**
	 * Returns a map with five fixed keys. On any exception every value becomes the empty string,
	 * which setFromProps treats as a signal to clear the connection fields.
	 */
	private HashMap getFromPropfile(String filename) {
		HashMap props = new HashMap();
		// Get default Alias
		String defaultDBAlias = null;
		String defaultUsername = null;
		String defaultPassword = null;
		String defaultTablespace = null;
		String dbDriver = null;
		try {
			InputStream in = new FileInputStream(filename);
			Properties properties = MXProperties.loadProperties(in, false);
			in.close();
			defaultDBAlias = properties.getProperty("mxe.db.url", null);
			defaultUsername = properties.getProperty("mxe.db.user", null);
			defaultPassword = properties.getProperty("mxe.db.password", null);
			dbDriver = properties.getProperty("mxe.db.driver", null);
			// A null URL skips the database test and goes to the user-name branch, so a null user
			// there ends in the catch and empty values.
			if (defaultDBAlias != null
				&& (defaultDBAlias.indexOf("inetdae") > 0 || defaultDBAlias.indexOf("sqlserver") > 0))
				defaultTablespace = "PRIMARY";
			else
				defaultTablespace = defaultUsername.toUpperCase();
		} catch (Exception e) {
			defaultDBAlias = "";
			defaultUsername = "";
			defaultPassword = "";
			defaultTablespace = "";
			dbDriver = "";
		}
		props.put("defaultDBAlias", defaultDBAlias);
		props.put("defaultUsername", defaultUsername);
		props.put("defaultPassword", defaultPassword);
		props.put("defaultTablespace", defaultTablespace);
		props.put("dbDriver", dbDriver);
		return props;
	}

	/**
	 * Copies alias, user, password and tablespace into the form, writing the tablespace to both
	 * tablespace fields. An empty alias, or any exception such as a null alias reaching equals,
	 * clears all five targets, so an unreadable properties path blanks the connection settings.
	 */
	private void setFromProps(HashMap props) {

		try {

			if (!((String) props.get("defaultDBAlias")).equals("")) {
				String dbAlias = (String) props.get("defaultDBAlias");
				String user = (String) props.get("defaultUsername");
				String pswd = (String) props.get("defaultPassword");
				String tablespace = (String) props.get("defaultTablespace");

				dbAliasField.setText(dbAlias);
				usernameField.setText(user);
				passwordValue = pswd;
				tableTablespaceField.setText(tablespace);
				indexTablespaceField.setText(tablespace);

			} else {
				dbAliasField.setText("");
				usernameField.setText("");
				passwordValue = "";
				tableTablespaceField.setText("");
				indexTablespaceField.setText("");
			}
		} catch (Exception e) {
			dbAliasField.setText("");
			usernameField.setText("");
			passwordValue = "";
			tableTablespaceField.setText("");
			indexTablespaceField.setText("");
		}
	}

	/**
	 * Called from actionPerformed, so it runs on the event thread and blocks normal repainting
	 * until it returns. RunThread forces repaints in the meantime.
	 */
	private void runMaxinst() {
		String dbAliasValue = dbAliasField.getText();
		String usernameValue = usernameField.getText();
		String passwordValue = this.passwordValue;
		String infileDirValue = infileDirField.getText();
		String infileNameValue = infileNameField.getText();
		String propfileDirValue = propfileDirField.getText();
		String propfileNameValue = propfileNameField.getText();
		String logfileDirValue = logfileDirField.getText();
		String logfileNameValue = logfileNameField.getText();
		String indexTablespaceValue = indexTablespaceField.getText();
		String tableTablespaceValue = tableTablespaceField.getText();
		boolean cbExecuteValue = cbExecute.isSelected();
		boolean cbLogValue = cbLog.isSelected();
		boolean errors = false;

		// Each non-empty field becomes one option key for Maxinst.setup, and empty fields are left
		// out entirely. The -e and -l flags use an empty string as a value-less marker.
		HashMap params = new HashMap();
		if (dbAliasValue != null && !dbAliasValue.equals(""))
			params.put("-a", dbAliasValue);
		if (usernameValue != null && !usernameValue.equals(""))
			params.put("-u", usernameValue);
		if (passwordValue != null && !passwordValue.equals(""))
			params.put("-p", passwordValue);
		if (infileDirValue != null && !infileDirValue.equals(""))
			params.put("-c", infileDirValue);
		if (infileNameValue != null && !infileNameValue.equals(""))
			params.put("-i", infileNameValue);
		if (propfileDirValue != null && !propfileDirValue.equals(""))
			params.put("-k", propfileDirValue);
		if (propfileNameValue != null && !propfileNameValue.equals(""))
			params.put("-f", propfileNameValue);
		if (logfileDirValue != null && !logfileDirValue.equals(""))
			params.put("-l", logfileDirValue);
		if (logfileNameValue != null && !logfileNameValue.equals(""))
			params.put("-o", logfileNameValue);
		if (indexTablespaceValue != null && !indexTablespaceValue.equals(""))
			params.put("-s", indexTablespaceValue);
		if (tableTablespaceValue != null && !tableTablespaceValue.equals(""))
			params.put("-t", tableTablespaceValue);
		if (cbExecuteValue)
			params.put("-e", "");
		// With logging checked but no log directory typed, -l is added with an empty value. A
		// typed directory already put -l in the map, so it enables logging even when the box is
		// unchecked.
		if (cbLogValue && !params.containsKey("-l"))
			params.put("-l", "");

		Maxinst m = new Maxinst();
		boolean loggingSelected = (params.containsKey("-l"));

		// Pop up wait dialog box for maxinst

		JDialog jd = new JDialog(this, labelsBundle.getString("WaitMaxinstRunning"), false);
		jd.getContentPane().setLayout(new GridLayout(2, 1));
		JLabel l = new JLabel(labelsBundle.getString("WaitMaxinstRunning"));
		l.setSize(100, 20);
		jd.getContentPane().add(l);
		// The progress scale defaults to this value and is replaced by the input script's byte
		// length when that file exists.
		int max = 80000000;
		String inDir = (params.containsKey("-c")) ? ((String) params.get("-c")) : ("");
		String inFile = (params.containsKey("-i")) ? ((String) params.get("-i")) : ("");
		// A name with no dot after its first character gets an extension chosen from the URL:
		// oracle gives .ora, inetdae or sqlserver gives .sqs, and anything else gives .db2. For
		// example, directory en, name demo and a URL containing oracle give en, separator,
		// demo.ora.
		if (inFile.indexOf(".") <= 0) {
			String exten = "";
			String dbAlias = (params.containsKey("-a")) ? ((String) params.get("-a")) : ("");
			if (dbAlias.indexOf("oracle") > 0)
				exten = ".ora";
			else if (dbAlias.indexOf("inetdae") > 0 || dbAlias.indexOf("sqlserver") > 0)
				exten = ".sqs";
			else
				exten = ".db2";
			inFile = inFile + exten;
		}
		File f = new File(inDir + File.separator + inFile);
		long inLen = 0;
		if (f.exists()) {
			inLen = f.length();
			max = (int) inLen;
		}
		JProgressBar b = new JProgressBar(0, max);
		b.setValue(0);
		b.setStringPainted(true);
		jd.getContentPane().add(b);
		jd.setSize(300, 200);
		jd.setLocation(350, 300);
		// The dialog was created modeless, so show returns at once. The explicit update calls
		// paint it now, because this method keeps the event thread busy.
		jd.show();
		b.update(b.getGraphics());
		jd.update(jd.getGraphics());

		RunThread p = null;
		File logFile = null;
		try {
			// setup must come before getOutfile, which supplies the log file RunThread measures.
			// The thread starts before process so the bar moves while process blocks this thread.
			m.setup(params);
			logFile = m.getOutfile();
			p = new RunThread(MaxinstUI.this, max, jd, b, logFile, MaxinstUI.this);
			p.start();
			m.process();
		} catch (Exception e) {
			// A failure in setup or process closes the dialog, reports through a message box and
			// Maxinst's own show methods, and sets errors so the update and import stages are
			// skipped.
			jd.dispose();
			jd = null;
			String errMsg = labelsBundle.getString("MaxinstErrorMsg") + "\r\n" + e.getMessage();
			if (loggingSelected)
				errMsg = errMsg + "\r\n" + labelsBundle.getString("SeeLog") + " " + logfileNameValue + ".";
			else
				errMsg = errMsg + "\r\n" + labelsBundle.getString("LogNextTime");
			JOptionPane.showMessageDialog(this, errMsg, labelsBundle.getString("MaxinstError"), JOptionPane.ERROR_MESSAGE);
			if (e instanceof MXApplicationException) {
				m.showMXException((MXApplicationException) e);
			} else {
				m.showMsg(e.getMessage());
			}
			errors = true;
		} finally {
			try {
				// Runs on both outcomes. Clearing RunThread ends its loop after its current sleep,
				// and endProcess receives the result; exceptions here are swallowed.
				if (p != null)
					p.stopThread();
				m.endProcess(errors);
			} catch (Exception success) {
			}
		}

		if (!errors) {
			// ready for updatedb
			try {
				// The input directory doubles as the language code for the update script,
				// defaulting to en.
				String langcode = inDir;
				if (langcode == null || langcode.equals(""))
					langcode = "en";
				String osName = System.getProperty("os.name");
				String[] impComs = null;
				// Each non-empty value is quoted directly after its flag, e.g. -u"abc". The log
				// directory goes as -d here rather than -l.
				String updCommand = "updatedb_from_maxinstui.bat -c" + langcode;
				if (dbAliasValue != null && !dbAliasValue.equals(""))
					updCommand = updCommand + " -a" + "\"" + dbAliasValue + "\"";
				if (usernameValue != null && !usernameValue.equals(""))
					updCommand = updCommand + " -u" + "\"" + usernameValue + "\"";
				if (passwordValue != null && !passwordValue.equals(""))
					updCommand = updCommand + " -p" + "\"" + passwordValue + "\"";
				if (propfileDirValue != null && !propfileDirValue.equals(""))
					updCommand = updCommand + " -k" + "\"" + propfileDirValue + "\"";
				if (propfileNameValue != null && !propfileNameValue.equals(""))
					updCommand = updCommand + " -f" + "\"" + propfileNameValue + "\"";
				if (logfileDirValue != null && !logfileDirValue.equals(""))
					updCommand = updCommand + " -d" + "\"" + logfileDirValue + "\"";
				// Any os.name containing windows runs through cmd.exe /C. Other systems hand the
				// same .bat command string to /usr/bin/sh -c.
				if (osName.toLowerCase().indexOf("windows") >= 0)
					impComs = new String[] { "cmd.exe", "/C", updCommand };
				else
					impComs = new String[] { "/usr/bin/sh", "-c", updCommand };
				System.out.println("Executing UpdateDB");
				// Errors are merged into standard output, which is read to end of stream before
				// waitFor, so the child cannot stall on a full pipe. The bytes are discarded.
				Process impProc = new ProcessBuilder(impComs).redirectErrorStream(true).start();
				InputStream results = impProc.getInputStream();
				byte[] bArray = new byte[1024];
				int n;
				do {
					n = results.read(bArray);
				} while (n != -1);
				// A non-zero exit code becomes an exception, so the catch below reports it and
				// sets errors.
				if (impProc.waitFor() != 0) {
					throw new Exception("errors -- check the UpdateDB log.");
				}
			} catch (Exception e) {
				errors = true;
				// Setting jd to null after disposing keeps later stages from disposing the dialog
				// a second time.
				if (jd != null) {
					jd.dispose();
					jd = null;
				}
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(
					this,
					"UpdateDB " + e.getMessage() + "\r\nYou will also have to run importlang.",
					labelsBundle.getString("MaxinstError"),
					JOptionPane.ERROR_MESSAGE);
			}
		}
		// The label lets the break skip the import stage silently when updatedb.bat is absent from
		// the working directory, without counting it as an error.
		xmlinstall: if (!errors) {
			// ready for xmlinstall
			// This will parse updatedb.bat for filenames and import each.
			try {
				File updBat = new File("updatedb.bat");
				if (!updBat.exists()) {
					break xmlinstall;
				}
				LineNumberReader batReader = new LineNumberReader(new FileReader(updBat));
				String line = null;
				String xmlFilename = null;
				// Keys are a running counter, so iterating this map follows the line order of the
				// file.
				TreeMap xmlFilenames = new TreeMap();
				int fileIndex = 0;
				while ((line = batReader.readLine()) != null) {
					if (line != null) {
						// Takes the word after -infile on each line beginning with call
						// importlang. For example, call importlang -infile x.xml -e yields x.xml;
						// with no space after the name, the rest of the line is kept.
						if (line.startsWith("call importlang")) {
							int pos = line.indexOf("-infile");
							if (pos >= 0) {
								xmlFilename = line.substring(pos + 7).trim();
								int pos2 = xmlFilename.indexOf(" ");
								if (pos2 >= 0)
									xmlFilename = xmlFilename.substring(0, pos2).trim();
								xmlFilenames.put(new Integer(fileIndex), xmlFilename);
								fileIndex++;
							}
						}
					}
				}
				batReader.close();
				// Finding no matching line is treated as an error and reported like a failed
				// import.
				if (xmlFilenames.isEmpty()) {
					throw new Exception("XML filename could not be identified.");
				}

				String langcode = inDir;
				if (langcode == null || langcode.equals(""))
					langcode = "en";

				String osName = System.getProperty("os.name");

				Iterator i = xmlFilenames.keySet().iterator();
				// Runs one import per collected name, in order. The first non-zero exit throws and
				// skips the remaining files.
				while (i.hasNext()) {
					xmlFilename = (String) xmlFilenames.get(i.next());
					String[] impComs = null;
					if (osName.toLowerCase().indexOf("windows") >= 0)
						impComs = new String[] { "cmd.exe", "/C", "importlang_from_maxinstui.bat -e -infile " + xmlFilename };
					else
						impComs =
							new String[] { "/usr/bin/sh", "-c", "importlang_from_maxinstui.bat -e -infile " + xmlFilename };
					System.out.println("Executing ImportLang (ImportUtility) " + xmlFilename);
					Process impProc = new ProcessBuilder(impComs).redirectErrorStream(true).start();
					InputStream results = impProc.getInputStream();
					byte[] bArray = new byte[1024];
					int n;
					do {
						n = results.read(bArray);
					} while (n != -1);
					if (impProc.waitFor() != 0) {
						throw new Exception("errors -- check the ImportLang log.");
					}
				}

			} catch (Exception e) {
				errors = true;
				if (jd != null) {
					jd.dispose();
					jd = null;
				}
				Toolkit.getDefaultToolkit().beep();
				JOptionPane.showMessageDialog(
					this,
					"ImportUtility " + e.getMessage() + "\r\nYou will have to run importlang manually.",
					labelsBundle.getString("MaxinstError"),
					JOptionPane.ERROR_MESSAGE);
			}
		}
		// errors is still false here only when Maxinst, the update script and the import stage all
		// succeeded, or the import stage was skipped for lack of updatedb.bat.
		if (!errors) {
			if (jd != null) {
				jd.dispose();
				jd = null;
			}
			System.out.println("Maxinst and all related utilities were successfully run.");
			Toolkit.getDefaultToolkit().beep();
			JOptionPane.showMessageDialog(
				this,
				labelsBundle.getString("MaxinstSuccessMsg"),
				labelsBundle.getString("Success"),
				JOptionPane.INFORMATION_MESSAGE);
		}
	}
	/**
	 * Moves the progress bar while runMaxinst blocks the event thread. Every six seconds it reads
	 * either the growing log file's length or, without a log file, a tick counter, then repaints
	 * the bar, dialog and frame directly.
	 */
	static class RunThread extends Thread {
		int max;
		JDialog jd;
		JProgressBar b;
		JFrame master;
		File logFile;
		boolean timeBySize;
		private volatile Thread checkThread;
		private final MaxinstUI owner;

		/**
		 * With an existing log file the scale is 98 percent of inMax, e.g. 1000000 becomes 980000,
		 * and raw log bytes are compared against it. Otherwise it counts ticks: inMax / 400000
		 * turns 80000000 into 200 ticks, twenty minutes at six seconds each.
		 */
		RunThread(MaxinstUI owner, int inMax, JDialog jd, JProgressBar b, File logFile, JFrame master) {
			this.owner = owner;
			this.max = 0;
			this.jd = null;
			this.b = null;
			this.master = null;
			this.logFile = null;
			this.timeBySize = true;
			this.jd = jd;
			this.b = b;
			this.master = master;
			this.logFile = logFile;
			if (logFile != null && logFile.exists())
				this.max = (int) (inMax * .98);
			else {
				timeBySize = false;
				this.max = inMax / 400000;
			}
			b.setMaximum(max);
		}

		/**
		 * Overrides start so this object is never started itself. It is wrapped in a new Thread
		 * whose identity is kept in checkThread, which run compares against.
		 */
		public void start() {
			checkThread = new Thread(this);
			checkThread.start();
		}

		/**
		 * Clearing the volatile reference makes the loop condition false. No interrupt is sent, so
		 * the loop can run up to one more six-second cycle.
		 */
		public void stopThread() {
			checkThread = null;
		}

		public void run() {
			Thread thisThread = Thread.currentThread();
			double logLen = 0;
			int amtDone = 0;
			// The integer division happens before widening, so max 200 gives 2.0 and max 150 gives
			// 1.0.
			double onePercentDone = max / 100;

			while (checkThread == thisThread) {
				try {
					sleep(6000);
				} catch (InterruptedException e) {
				}
				// Below one percent the bar shows one percent so it never looks empty; at or past
				// max it stops advancing. With max 980000, a 500-byte log shows 9800.
				if (timeBySize) {
					logLen = logFile.length();
					if (logLen < onePercentDone) {
						b.setValue((int) onePercentDone);
					} else if (logLen < max) {
						b.setValue((int) logLen);
					}
				} else {
					amtDone++;
					if (amtDone < onePercentDone) {
						b.setValue((int) onePercentDone);
					} else if (amtDone < max) {
						b.setValue(amtDone);
					}
				}
				try {
					// Each repaint call runs on this worker thread, and exceptions from these
					// calls, such as a null Graphics, are ignored.
					if (b != null)
						b.paintImmediately(100, 100, 100, 100);
					if (b != null)
						b.update(b.getGraphics());
					if (jd != null)
						jd.update(jd.getGraphics());
				} catch (Exception e) {
				}
				master.update(master.getGraphics());
			}
		}

	}
	/**
	 * A right-aligned label with two trailing spaces, which separate its text from the field in
	 * the next grid cell.
	 */
	private static class MaxLabel extends JLabel {
		private final MaxinstUI owner;

		public MaxLabel(MaxinstUI owner, String title) {
			super(title + "  ", JLabel.RIGHT);
			this.owner = owner;
		}
	}

	/*
	 * The main method of the class, creates an instance of itself
	 * as an application.
	 */
	public static void main(String[] args) {

		// The custom look and feel must be installed before init, which casts the current look and
		// feel to it for panel borders. A failure here stops startup.
		try {
			UIManager.setLookAndFeel("psdi.util.MaximoSwingLookAndFeel");
			MetalLookAndFeel.setCurrentTheme(new MaximoSwingTheme());
		} catch (Exception e) { 
			throw new RuntimeException(e);
		}

		MaxinstUI ed = new MaxinstUI("Maxinst");
		ed.init();
		// Size and position are set only after init has built all components, and setVisible comes
		// last.
		ed.setSize(800, 600);
		ed.setLocation(100, 100);
		ed.setVisible(true);
	}
}
