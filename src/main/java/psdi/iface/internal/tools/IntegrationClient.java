/*
 * A Swing test tool that loads an XML file and sends it through one of several integration
 * channels, then shows the reply or a stack trace in a text area. main builds the window through
 * addComponentsToPane, which registers, per client type, a configuration panel and a map from
 * property key to input component in shared static maps. Choosing a type in the combo swaps that
 * panel in and refills its fields from "<type>.dat". Pressing Test reads the file, gathers the
 * non-blank field values into Properties, saves them back to "<type>.dat" and calls clientInvoke,
 * which picks its branch by the type string. Window bounds and the last chosen file are kept in
 * location.dat and header.dat in the working directory.
 */
package psdi.iface.internal.tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.rmi.Naming;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;

import org.w3c.dom.Document;

import psdi.iface.mic.MicServiceRemote;
import psdi.iface.util.EJBClient;
import psdi.iface.util.EJBClientFactory;
import psdi.iface.util.HttpPostClient;
import psdi.iface.util.JAXRPCClient;
import psdi.iface.util.XMLToInterfaceWriter;
import psdi.iface.webservices.UDDIClient;
import psdi.iface.webservices.WSCallClient;
import psdi.iface.xsl.XSLTransformer;
import psdi.server.MXServerRemote;
import psdi.util.MXFormat;
import psdi.util.MXSession;

/**
 * Every member is static and shares the fields below, so addComponentsToPane must build the
 * widgets before any listener or clientInvoke reads them.
 */
public class IntegrationClient
{
	/**
	 * Client type string to the configuration panel shown for it; every type offered in the combo
	 * needs an entry here, or addClientPanel adds a null panel.
	 */
	private static Map clientPanelMap = new HashMap();
	static JPanel clientPanelParent = null;
	/**
	 * Client type string to a map from property key to input component; the keys are the names
	 * clientInvoke later reads from its Properties argument.
	 */
	static Map clientCompMap = new HashMap();
	/**
	 * Client type string to the HTML tooltip shown on the type combo; types without an entry clear
	 * the tooltip, because get returns null.
	 */
	static Map clientTypeHelpMap = new HashMap();
	static JComboBox clientTypesCombo = null;
	static JCheckBox stripXML = null;
	static JTextField chosenFile = null;
	static JTextArea results = null;
	/**
	 * Constraints used each time a client panel is added to clientPanelParent, so that every
	 * swapped-in panel fills it in both directions.
	 */
	static GridBagConstraints clientPanelParentConstraints = null;
	/**
	 * Starting directory for the file chooser; it is read from header.dat at startup and can be
	 * replaced by a type's saved "prevchosenfolder" entry.
	 */
	private static File prevChosenFolder = null;
	/**
	 * Absolute path of the last file picked through Browse, or the value loaded from header.dat;
	 * TestListener writes header.dat only when this is non-null.
	 */
	private static String prevChosenFile = null;
    private static JComboBox queueJNDINamesCombo = null;
	/**
	 * Client types for which Test reads the chosen file into the byte array passed to
	 * clientInvoke; for all other types that array stays null.
	 */
	private static ArrayList needsFileList = new ArrayList();
	

	public static void main(String args[])
	{

		// Keeps tooltips open for 30 seconds (30000 ms), long enough to read the multi-line HTML
		// help texts.
		ToolTipManager.sharedInstance().setDismissDelay(30000);

		//Create and set up the window.
		JFrame.setDefaultLookAndFeelDecorated(true);
		JFrame frame = new JFrame("Integration Client");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Swing notifies window listeners before it applies EXIT_ON_CLOSE, so the bounds are saved
		// while the frame is still on screen.
		frame.addWindowListener(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent we)
				{
					// Screen location plus size become one Rectangle, which getLocation restores
					// on the next start.
					JFrame c = (JFrame)we.getComponent();
					Point p = c.getLocationOnScreen();
					Dimension d = c.getSize();
					saveLocation(new Rectangle(p, d));
					c.dispose();
				}
			}
			);

		//Add content to the window.
		addComponentsToPane(frame.getContentPane());

		//Display the window.
		frame.pack();
		// pack gives the frame its preferred size first; saved bounds then override it, and
		// without a location.dat (or if it cannot be read) the frame falls back to 700 by 400.
		Rectangle rect = getLocation();
		if (rect != null)
			frame.setBounds(rect);
		else
			frame.setSize(700, 400);
		frame.setVisible(true);
		// Runs after the window is built because it writes into chosenFile, which setUpPanel1
		// creates.
		setHeaderProps();
	}

	public static void setHeaderProps()
	{
		try
		{
			// Reads header.dat as a Properties file and restores both the last chosen file path
			// and its parent folder for the chooser.
			File f = new File("header.dat");
			if (!f.exists())
				return;
			byte data[] = new byte[(int) f.length()];
			FileInputStream fi = new FileInputStream(f);
			Properties header = new Properties();
			header.load(fi);
			fi.close();
			// If the key is missing this is null, new File(null) throws, and the catch below only
			// prints the trace, leaving the file field empty.
			prevChosenFile = (String) header.get("prevChosenFile");
			f = new File(prevChosenFile);
			prevChosenFolder = f.getParentFile();
			chosenFile.setText(prevChosenFile);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Turns a Serializable object into Java serialization bytes in memory; returns null after
	 * printing the trace when writing fails.
	 */
	public static byte[] serializeData(Serializable obj)
	{
		ObjectOutputStream oo = null;
		try
		{
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			oo = new ObjectOutputStream(bo);
			oo.writeObject(obj);
			// toByteArray is taken before the finally block closes the stream; the object has
			// already been written by writeObject.
			return bo.toByteArray();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
		finally
		{
			try
			{
				if (oo != null)
					oo.close();
			}
			catch (Exception e)
			{}
		}

	}

	/**
	 * Rebuilds an object from bytes written by serializeData; any failure, including a corrupt or
	 * empty array, prints the trace and yields null.
	 */
	public static Object deserialize(byte[] objData)
	{
		ObjectInputStream oi = null;
		try
		{
			ByteArrayInputStream bi = new ByteArrayInputStream(objData);
			oi = new ObjectInputStream(bi);
			return oi.readObject();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
		finally
		{
			try
			{
				if (oi != null)
					oi.close();
			}
			catch (Exception e)
			{}
		}
	}

	/**
	 * Reads the current value of an input component as a string, or null for component kinds it
	 * does not handle.
	 */
	private static String getComponentText(Component comp)
	{
		// JPasswordField is tested first because it is a subclass of JTextField, and its value is
		// read through getPassword rather than getText.
		if (comp instanceof JPasswordField)
			return new String(((JPasswordField) comp).getPassword());
		else if (comp instanceof JTextField)
			return ((JTextField) comp).getText();
		else if (comp instanceof JComboBox)
			return (String) ((JComboBox) comp).getSelectedItem();
		else
			return null;
	}

	/**
	 * Persists the window bounds as a serialized Rectangle in location.dat, replacing any earlier
	 * file; failures are only printed.
	 */
	private static void saveLocation(Rectangle rect)
	{
		try
		{
			byte data[] = serializeData(rect);
			FileOutputStream fo = new FileOutputStream("location.dat");
			fo.write(data);
			fo.flush();
			fo.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Loads location.dat and returns its Rectangle, or null when the file is absent, unreadable,
	 * or holds another type (the cast failure is caught).
	 */
	private static Rectangle getLocation()
	{
		try
		{
			File f = new File("location.dat");
			if (!f.exists())
				return null;
			// The buffer is sized from the file length and filled with one read call.
			byte data[] = new byte[(int) f.length()];
			FileInputStream fi = new FileInputStream(f);
			fi.read(data);
			fi.close();
			return (Rectangle) deserialize(data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Sends the data through the channel named by clientType, using the settings in properties; a
	 * blank result is shown as "Success" and errors go to handleError.
	 */
	private static void clientInvoke(String clientType,Properties properties,byte[] data)
	{
		// Stays "Success" for branches that produce no reply text, such as STRIPEMPTYTAGS,
		// IFACETABLE, FLATFILE and STOPWATCH.
		String response = "Success";
		// Set by every catch so the final setText does not overwrite the stack trace that
		// handleError has already placed in the results area.
		boolean error = false;
		// HTTP is tested by its own if, and the rest form one else-if chain; since clientType is a
		// single string, at most one branch runs.
		if (clientType.equals("HTTP"))
		{
			try
			{
				String url = (String) properties.get("url");
				String userid = (String) properties.get("userid");
				String password = (String) properties.get("password");
				Map header = null;
				// TestListener leaves out blank fields, so the auth header is built only when both
				// userid and password were filled in; with one of them blank, none is sent.
				if (userid != null && password != null)
				{
					header = new HashMap();
					header.put("username", userid);
					header.put("password", password);
				}

				InputStream inputStream = HttpPostClient.postBinaryData(url, data, header, null);
				response = HttpPostClient.getResponseString(inputStream);
			}
			catch (Exception e)
			{
				error = true;
				handleError(e);
			}
		}

		// Writes the stripped XML to a new file named after the current time in milliseconds, for
		// example "1700000000000.xml", in the working directory.
		if (clientType.equals("STRIPEMPTYTAGS"))
		{
			try
			{
				byte[] strippedData = XSLTransformer.getTransformer().stripEmptyTags(data);
				FileOutputStream fo = new FileOutputStream("" + System.currentTimeMillis() + ".xml");
				fo.write(strippedData);
				fo.flush();
				fo.close();
			}
			catch (Exception e)
			{
				error = true;
				handleError(e);
			}
		}
		else if (clientType.equals("EJB"))
		{
			try
			{
				String providerUrl = (String) properties.get("url");
				String jndiName = (String) properties.get("jndiname");
				String server = (String) properties.get("server");
				String sender = (String) properties.get("sender");
				String iface = (String) properties.get("interface");
				String ifaceType = (String) properties.get("ifacetype");
				String userid = (String) properties.get("userid");
				String password = (String) properties.get("password");

				// Default JNDI context factory; it is replaced only when the server combo holds
				// "Websphere".
				String ctxfactory = "weblogic.jndi.WLInitialContextFactory";
				String methodName = "processExternalData";

				if (server.equals("Websphere"))
					ctxfactory = "com.ibm.websphere.naming.WsnInitialContextFactory";

				EJBClient client = null;
				// Credentials are passed to the factory only when both are present, mirroring the
				// HTTP branch.
				if (userid != null && password != null)
					client = EJBClientFactory.getInstance(providerUrl, ctxfactory, userid, password).getEJBClient(
							jndiName);
				else
					client = EJBClientFactory.getInstance(providerUrl, ctxfactory, null, null).getEJBClient(jndiName);

				Class[] paramTypes = null;
				Object[] paramValues = null;
				// With both sender and interface given, the three-argument method (data,
				// interface, sender) is used; otherwise the two-argument one gets data and
				// ifacetype, which may be null.
				if (sender != null && iface != null)
				{
					methodName = "processExternalDataWithParams";
					Class[] types = { byte[].class, String.class, String.class };
					paramTypes = types;
					Object[] values = { data, iface, sender };
					paramValues = values;
				}
				else
				{
					Class[] types = { byte[].class, String.class };
					paramTypes = types;
					Object[] values = { data, ifaceType };
					paramValues = values;

				}

				// The remote method is called by name with the parameter types chosen above, and
				// its return value is taken as the reply string.
				response = (String) client.invoke(methodName, paramTypes, paramValues);
			}
			catch (Exception e)
			{
				error = true;
				handleError(e);
			}

		}
		else if (clientType.equals("IFACETABLE"))
		{
			try
			{
				// Hands the raw bytes to XMLToInterfaceWriter with the RMI URL and endpoint name;
				// nothing is returned, so the reply stays "Success".
				String endpointname = (String) properties.get("endpointname");
				String rmiurl = (String) properties.get("rmiurl");
				XMLToInterfaceWriter.writeToIfaceTable(data, rmiurl, endpointname);
			}
			catch (Exception e)
			{
				error = true;
				handleError(e);
			}

		}
		else if (clientType.equals("FLATFILE"))
		{
			try
			{
				// Separator and target folder are copied into a map under the FLATFILESEP and
				// FLATFILEDIR keys that writeToFlatFile receives.
				String filesep = (String) properties.get("filesep");
				String filedir = (String) properties.get("filedir");
				String rmiurl = (String) properties.get("rmiurl");
				Map info = new HashMap();
				info.put("FLATFILESEP", filesep);
				info.put("FLATFILEDIR", filedir);
				// The server is looked up directly through RMI Naming, and its "MIC" service is
				// then fetched by name.
				MXServerRemote server = (MXServerRemote) Naming.lookup(rmiurl);
				MicServiceRemote micService = (MicServiceRemote) server.lookup("MIC");
				micService.writeToFlatFile(data, info);
			}
			catch (Exception e)
			{
				error = true;
				handleError(e);
			}

		}
		else if (clientType.equals("RMI"))
		{
			try
			{
				// Opens a logged-in session with the user fields and sends the data to the MIC
				// service's query method together with the session's user info.
				String rmiurl = (String) properties.get("rmiurl");
				String sender = (String) properties.get("sender");
				String ifaceName = (String) properties.get("interface");
				String ifaceType = (String) properties.get("ifacetype");
				String maxusername = (String) properties.get("maxusername");
				String maxpassword = (String) properties.get("maxpassword");
				MXSession session = createMXSession(rmiurl, maxusername, maxpassword);

				MicServiceRemote micService = (MicServiceRemote) session.lookup("MIC");
				// The returned bytes become a string using the platform's default charset.
				response = new String(micService.query(data,session.getUserInfo()));
			}
			catch (Exception e)
			{
				error = true;
				handleError(e);
			}

		}
		else if (clientType.equals("JMSQUEUE"))
		{
			try
			{
				String rmiurl = (String) properties.get("rmiurl");
				String scount = (String) properties.get("count");
				String selector = (String) properties.get("selector");
				String queuejndiname = (String) properties.get("queuejndiname");
				String action = (String) properties.get("action");
				String maxusername = (String) properties.get("maxusername");
				String maxpassword = (String) properties.get("maxpassword");
				// -1 is used when the count field was blank (the key is then absent) or did not
				// parse; for example "abc" gives -1 and a printed trace.
				int count = -1;
				if (scount != null)
				{
					try
					{
						count = Integer.parseInt(scount);
					}
					catch (Exception e)
					{
						count = -1;
						e.printStackTrace();
					}

				}

				MXSession session = createMXSession(rmiurl, maxusername, maxpassword);
				MicServiceRemote micService = (MicServiceRemote) session.lookup("MIC");

				// Any action other than "VIEW" deletes; the combo offers only "DELETE" and "VIEW",
				// with "DELETE" selected first.
				if (action.equals("VIEW"))
				{
					response = "" + micService.viewQueueData(queuejndiname, selector, count,session.getUserInfo());
				}
				else
				{
					// The reply reports the number of removed rows, for example "3 rows deleted
					// from jms/mro/int/queues/sqin".
					int deleteCount = micService.deleteQueueData(queuejndiname,selector, count,session.getUserInfo());
					response = "" + deleteCount + " rows deleted from " + queuejndiname;
				}
			}
			catch (Exception e)
			{
				error = true;
				handleError(e);
			}

		}
		else if (clientType.equals("SOAPRPC"))
		{
			try
			{
				String wsdlurl = (String) properties.get("wsdlurl");
				String servicename = (String) properties.get("servicename");
				String portname = (String) properties.get("portname");
				String userid = (String) properties.get("userid");
				String password = (String) properties.get("password");
				String sender = (String) properties.get("sender");
				String iface = (String) properties.get("interface");
				String targetnamespace = (String) properties.get("targetnamespace");
				String ifaceType = (String) properties.get("ifacetype");
				// The method choice follows the same sender/interface rule as the EJB branch.
				String methodName = "processExternalData";

                Object[] params;
                
				if (sender != null && iface != null)
				{
					methodName = "processExternalDataWithParams";
					Object[] values = { data, iface, sender };
                    params = values;
				}
				else
				{
					Object[] values = { data, ifaceType };
                    params = values;                    
				}

				JAXRPCClient rpcClient = null;
        // The eight-argument constructor is used only when both credentials are present; otherwise
        // the six-argument one is used.
        if (userid != null && password != null)
					rpcClient = new JAXRPCClient(wsdlurl, methodName, null, servicename, portname, targetnamespace,userid, password);
        else
					rpcClient = new JAXRPCClient(wsdlurl, methodName, null, servicename, portname, targetnamespace);
				// The service result is cast to String and becomes the reply.
				response = (String) rpcClient.callService(params);
			}
			catch (Exception e)
			{
				error = true;
				handleError(e);
			}

		}
		else if (clientType.equals("SOAPDOC"))
		{
			try
			{
				String url = (String) properties.get("url");
				String servicename = (String) properties.get("servicename");
				String userid = (String) properties.get("userid");
				String password = (String) properties.get("password");
				String targetnamespace = (String) properties.get("targetnamespace");
				String soapaction = (String) properties.get("soapaction");
				String onewayws = (String) properties.get("onewayws");
				// A blank onewayws field leaves the key absent, so the flag defaults to "0" before
				// conversion.
				if (onewayws == null)
					onewayws = "0";
				boolean oneway = MXFormat.stringToBoolean(onewayws);

				WSCallClient callClient = new WSCallClient();
				// The file bytes are parsed into a DOM Document, which is sent as the request
				// body.
				Document doc = callClient.getDocument(new ByteArrayInputStream(data));
				doc = callClient.invokeWebService(url, null, servicename, targetnamespace, doc, userid, password, soapaction, oneway);
				// When no response document comes back, the reply stays "Success"; otherwise it is
				// serialised with a five-space indent string.
				if (doc != null)
					response = callClient.getXMLOutput(doc, "     ");

				System.out.println("response=====" + response);
			}
			catch (Exception e)
			{
				error = true;
				handleError(e);
			}

		}
		else if (clientType.equals("UDDI"))
		{
			try
			{
				String tmodelname = (String) properties.get("tmodelname");
				String inquiryurl = (String) properties.get("inquiryurl");
				String userid = (String) properties.get("userid");
				String password = (String) properties.get("password");
				// The inquiry URL is passed for both of the first two constructor arguments.
				UDDIClient uddiClient = new UDDIClient(inquiryurl, inquiryurl, userid, password);
				// The query result for the tModel name is shown as the reply.
				String wsdlUrl = uddiClient.query(tmodelname);
				response = wsdlUrl;
			}
			catch (Exception e)
			{
				error = true;
				handleError(e);
			}

		}
		else if (clientType.equals("STOPWATCH"))
		{
			try
			{
				String rmiurl = (String) properties.get("rmiurl");
				String timerlevel = (String) properties.get("timerlevel");
				
				// -1 is used when the timer level field is blank or not a valid integer, as in the
				// JMSQUEUE count.
				int iTimerLevel = -1;
				if (timerlevel != null)
				{
					try
					{
						iTimerLevel = Integer.parseInt(timerlevel);
					}
					catch (Exception e)
					{
						iTimerLevel = -1;
						e.printStackTrace();
					}

				}
				MXServerRemote server = (MXServerRemote) Naming.lookup(rmiurl);
				MicServiceRemote micService = (MicServiceRemote) server.lookup("MIC");
				System.out.println("timerlevel==============" + iTimerLevel);
				micService.resfreshStopWatch(iTimerLevel);
			}
			catch (Exception e)
			{
				error = true;
				handleError(e);
			}
		}

		// Covers null and whitespace-only replies, for example an EJB call returning null or "  ".
		if (response == null || response.trim().length() == 0)
			response = "Success";
		if (!error)
			results.setText(response);
	}

	/**
	 * Shows the panel registered for clientType, sets the combo tooltip, clears the results, and
	 * refills the panel's fields from "<type>.dat" if that file exists.
	 */
	public static void addClientPanel(String clientType)
	{

		try
		{
			// Types with no help text (IFACETABLE, RMI and others) get a null tooltip, which
			// removes the previous one.
			clientTypesCombo.setToolTipText((String) clientTypeHelpMap.get(clientType));

			// The first call comes from addComponentsToPane before the results area is created, so
			// null is checked here.
			if (results != null)
				results.setText("");

			JPanel clientPanel = (JPanel) clientPanelMap.get(clientType);
			File clientTypeFile = new File(clientType + ".dat");
			Properties clientProps = null;
			// The file is the one TestListener writes with store; its keys are the component keys
			// of the panel.
			if (clientTypeFile.exists())
			{
				clientProps = new Properties();
				FileInputStream clientPropsStream = new FileInputStream(clientTypeFile);
				clientProps.load(clientPropsStream);
				clientPropsStream.close();
				// Overrides the chooser's start folder only when the saved properties hold this
				// key.
				if (clientProps.containsKey("prevchosenfolder"))
					prevChosenFolder = new File((String) clientProps.get("prevchosenfolder"));
			}

			Map compMap = (Map) clientCompMap.get(clientType);
			// The parent holds one panel at a time; removeAll drops the previous type's panel, and
			// the invalidate/validate pairs on it and its parent recompute the layout so the new
			// panel's size takes effect.
			clientPanelParent.removeAll();
			clientPanelParent.invalidate();
			clientPanelParent.getParent().invalidate();
			clientPanelParent.add(clientPanel, clientPanelParentConstraints);
			clientPanelParent.validate();
			clientPanelParent.getParent().validate();
			// Without a saved file, the fields keep whatever values they held when the panel was
			// last shown, since each panel is built once and reused.
			if (clientProps != null)
			{
				// Every component key is set, so a key missing from the file clears its field to
				// the empty string rather than keeping an old value.
				Iterator itr = compMap.keySet().iterator();
				while (itr.hasNext())
				{
					String key = (String) itr.next();
					String value = (String) clientProps.get(key);
					if (value == null)
						value = "";

					Component comp = (Component) compMap.get(key);
					// JPasswordField is a JTextField, so saved passwords are restored through
					// setText as well.
					if (comp instanceof JTextField)
						((JTextField) comp).setText(value);
					else if (comp instanceof JComboBox)
						((JComboBox) comp).setSelectedItem(value);
				}
			}
		}
		catch (Exception e)
		{
			handleError(e);
		}
	}

	/**
	 * Builds the main window: the client type bar, the client configuration panel,
	 * the results area and the panel holding the Test button.
	 */
	public static void addComponentsToPane(Container pane)
	{
		// setComponentOrientation does not recurse into children, and the pane has a single
		// column, so the four rows stack the same way.
		pane.setComponentOrientation(java.awt.ComponentOrientation.RIGHT_TO_LEFT);
		pane.setLayout(new GridBagLayout());
		/* panel1 contains the list of clients, the file chooser and the strip option */
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 0;
		JPanel panel1 = new JPanel();
		panel1.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		/* add panel to content pane */
		c.gridx = 0;
		c.gridy = 0;
		pane.add(panel1, c);
		setUpPanel1(panel1);

		/* clientPanel contains a screen which can be used to configure a client */
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 0;
		// Row 1 holds whichever client panel is current; addClientPanel replaces its single child.
		clientPanelParent = new JPanel();
		clientPanelParent.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		/* add panel to content pane */
		c.gridx = 0;
		c.gridy = 1;
		pane.add(clientPanelParent, c);
		clientPanelParent.setLayout(new GridBagLayout());
		// Shared with addClientPanel; weights of 1.0 and BOTH fill let the swapped panel take all
		// of the parent's space.
		clientPanelParentConstraints = new GridBagConstraints();

		clientPanelParentConstraints.fill = GridBagConstraints.BOTH;
		clientPanelParentConstraints.weightx = 1.0;
		clientPanelParentConstraints.weighty = 1.0;

		// define layout of each panel here.
		createHTTPPanel();
		createEJBPanel();
		createIFACETABLEPanel();
		createSOAPRPCPanel();
		createSOAPDOCPanel();
		createJMSQUEUEPanel();
		createUDDIPanel();
		createSTOPWATCHPanel();
		createRMIPanel();
		createFLATFILEPanel();
		// STRIPEMPTYTAGS has no settings, but gets an empty panel and an empty component map so
		// that addClientPanel and TestListener find entries. The panels must all be registered
		// before the "EJB" default below, which also matches the combo's first item.
		clientPanelMap.put("STRIPEMPTYTAGS", new JPanel());
		clientCompMap.put("STRIPEMPTYTAGS", new HashMap());


		// select first client by default
		addClientPanel("EJB");

		// Row 2 has weighty 1.0, so when the window grows, the extra height goes to the results
		// area.
		results = new JTextArea();
		JScrollPane scrollPane = new JScrollPane(results);
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(scrollPane, c);

		/* panel3 contains the Test button */
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 0;
		JPanel panel3 = new JPanel();
		panel3.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		/* add panel to content pane */
		c.gridx = 0;
		c.gridy = 3;
		pane.add(panel3, c);
		setUpPanel3(panel3);

	}

	/**
	 * Builds the HTTP panel and registers it, its help text and its keys url, userid and password,
	 * which the HTTP branch of clientInvoke reads.
	 */
	private static void createHTTPPanel()
	{
		JPanel httpPane = new JPanel();
		clientPanelMap.put("HTTP", httpPane);
		clientTypeHelpMap.put(
				"HTTP",
				"<html>Use this option to HTTP post the data to the inetgration servlet.<br> You should get a response back from the servlet which should show<br> up on the text area shown below.<br>The userid and password is needed only if basic authentication is enabled.<br>To support HTTPS the URL should start with https://....<br>The certificate setup has to be done prior to that.<html>");

		Map comps = new HashMap();
		clientCompMap.put("HTTP", comps);
		httpPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 1.0;

		JLabel urlLabel = new JLabel("URL");
		c.gridx = 0;
		c.gridy = 0;
		httpPane.add(urlLabel, c);
		// The key passed to comps.put must equal the name clientInvoke looks up, here "url"; a
		// mismatch silently leaves the property unset.
		JTextField urlText = new JTextField(10);
		c.gridx = 1;
		c.gridy = 0;
		httpPane.add(urlText, c);
		comps.put("url", urlText);

		JLabel useridLabel = new JLabel("userid");
		c.gridx = 2;
		c.gridy = 0;
		// The constraints object is reused, so this anchor stays in effect for every later cell of
		// the panel.
		c.anchor = GridBagConstraints.LINE_START;
		httpPane.add(useridLabel, c);
		JTextField useridText = new JTextField(10);
		c.gridx = 3;
		c.gridy = 0;
		httpPane.add(useridText, c);
		comps.put("userid", useridText);

		JLabel passwordLabel = new JLabel("password");
		c.gridx = 0;
		c.gridy = 1;
		httpPane.add(passwordLabel, c);
		JTextField passwordText = new JTextField(10);
		c.gridx = 1;
		c.gridy = 1;
		httpPane.add(passwordText, c);
		comps.put("password", passwordText);
	}

	/**
	 * Builds the FLATFILE panel with the separator, folder and RMI URL keys used by the FLATFILE
	 * branch.
	 */
	private static void createFLATFILEPanel()
	{
		JPanel ffPane = new JPanel();
		clientPanelMap.put("FLATFILE", ffPane);
		clientTypeHelpMap.put(
				"FLATFILE",
				"<html>Use this option to convert xml data to flat file format.<br>Only xml in the internal format can be converted to flat files.<html>");

		Map comps = new HashMap();
		clientCompMap.put("FLATFILE", comps);
		ffPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 1.0;

		JLabel sepLabel = new JLabel("Separator");
		c.gridx = 0;
		c.gridy = 0;
		ffPane.add(sepLabel, c);
		JTextField filesep = new JTextField(10);
		filesep
				.setToolTipText("<html>The file separator. Sould be chosen such that it doesnot clash with any existing data.<br>For example if the data contains a comma(,) using comma(,) as a separator will not work.</html>");
		c.gridx = 1;
		c.gridy = 0;
		ffPane.add(filesep, c);
		comps.put("filesep", filesep);

		JLabel folderLabel = new JLabel("Folder");
		c.gridx = 2;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		ffPane.add(folderLabel, c);
		JTextField filedir = new JTextField(10);
		filedir.setToolTipText("<html>The directory where the flat file would be written.<br>The directory should exist prior to this action.</html>");
		c.gridx = 3;
		c.gridy = 0;
		ffPane.add(filedir, c);
		comps.put("filedir", filedir);

		JLabel rmiUrlLabel = new JLabel("RMI Url");
		c.gridx = 0;
		c.gridy = 1;
		ffPane.add(rmiUrlLabel, c);

		JTextField rmiurl = new JTextField(10);
		rmiurl.setToolTipText("<html>The rmi url of the Maximo Server. rmi://[hostname]/[MX servername]</html>");
		c.gridx = 1;
		c.gridy = 1;
		ffPane.add(rmiurl, c);
		comps.put("rmiurl", rmiurl);

	}

	/**
	 * Builds the SOAPRPC panel; its nine keys match the names read in the SOAPRPC branch, and the
	 * rows are added out of order (0, 2, 1, 3, 4), which GridBagLayout places by gridy.
	 */
	private static void createSOAPRPCPanel()
	{
		JPanel httpPane = new JPanel();
		clientPanelMap.put("SOAPRPC", httpPane);
		clientTypeHelpMap.put(
				"SOAPRPC",
				"<html>Use this option to do a SOAP-RPC [encoded] invocation of the integration gateway.<br>The data will go via the integration queues.</html>");

		Map comps = new HashMap();
		clientCompMap.put("SOAPRPC", comps);
		httpPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 1.0;

		JLabel wsdlurlLabel = new JLabel("WSDL url");
		c.gridx = 0;
		c.gridy = 0;
		httpPane.add(wsdlurlLabel, c);
		JTextField wsdlurlText = new JTextField(10);
		wsdlurlText
				.setToolTipText("<html>The WSDL url for gateway web-service. http://[hostname]/meaweb/services/syncMaximoDataService?wsdl");
		c.gridx = 1;
		c.gridy = 0;
		httpPane.add(wsdlurlText, c);
		comps.put("wsdlurl", wsdlurlText);

		JLabel serviceLabel = new JLabel("service name");
		c.gridx = 2;
		c.gridy = 0;
		httpPane.add(serviceLabel, c);
		JTextField serviceText = new JTextField(10);
		serviceText
				.setToolTipText("<html>The service name [as in the WSDL document] of gateway web-service. MEAGatewayService. </html>");
		c.gridx = 3;
		c.gridy = 0;
		httpPane.add(serviceText, c);
		comps.put("servicename", serviceText);

		JLabel useridLabel = new JLabel("userid");
		c.gridx = 0;
		c.gridy = 2;
		c.anchor = GridBagConstraints.LINE_START;
		httpPane.add(useridLabel, c);
		JTextField useridText = new JTextField(10);
		useridText
				.setToolTipText("<html>The userid for accessing the web-service. Needed if security is enabled on the gateway EJB.</html>");
		c.gridx = 1;
		c.gridy = 2;
		httpPane.add(useridText, c);
		comps.put("userid", useridText);

		JLabel passwordLabel = new JLabel("password");
		c.gridx = 2;
		c.gridy = 2;
		httpPane.add(passwordLabel, c);
		JTextField passwordText = new JTextField(10);
		passwordText
				.setToolTipText("<html>The passoword for accessing the web-service. Needed if security is enabled on the gateway EJB.</html>");
		c.gridx = 3;
		c.gridy = 2;
		httpPane.add(passwordText, c);
		comps.put("password", passwordText);

		JLabel portnameLabel = new JLabel("portname");
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.LINE_START;
		httpPane.add(portnameLabel, c);
		JTextField portnameText = new JTextField(10);
		portnameText
				.setToolTipText("<html>The portname of the web-service [as in the WSDL document]. syncMaximoDataService </html>");
		c.gridx = 1;
		c.gridy = 1;
		httpPane.add(portnameText, c);
		comps.put("portname", portnameText);

		JLabel nspaceLabel = new JLabel("TNamespace");
		c.gridx = 2;
		c.gridy = 1;
		httpPane.add(nspaceLabel, c);
		JTextField nspaceText = new JTextField(10);
		nspaceText
				.setToolTipText("<html>The target namespace of the web-service [as in the WSDL document]. http://[hostname]/meaweb/services/syncMaximoDataService </html>");
		c.gridx = 3;
		c.gridy = 1;
		httpPane.add(nspaceText, c);
		comps.put("targetnamespace", nspaceText);

		JLabel ifaceLabel = new JLabel("interface");
		c.gridx = 0;
		c.gridy = 3;
		c.anchor = GridBagConstraints.LINE_START;
		httpPane.add(ifaceLabel, c);
		JTextField ifaceText = new JTextField(10);
		ifaceText.setToolTipText("<html>The interface name for the xml.</html>");
		c.gridx = 1;
		c.gridy = 3;
		httpPane.add(ifaceText, c);
		comps.put("interface", ifaceText);

		JLabel senderLabel = new JLabel("sender");
		c.gridx = 2;
		c.gridy = 3;
		httpPane.add(senderLabel, c);
		JTextField senderText = new JTextField(10);
		senderText.setToolTipText("<html>The external system/sender name from which the data is coming.</html>");
		c.gridx = 3;
		c.gridy = 3;
		httpPane.add(senderText, c);
		comps.put("sender", senderText);

		JLabel ifaceTypeLabel = new JLabel("Iface Type");
		c.gridx = 0;
		c.gridy = 4;
		httpPane.add(ifaceTypeLabel, c);
		JTextField ifaceTypeText = new JTextField(10);
		ifaceTypeText.setToolTipText("<html>The adapter type for the xml.</html>");
		c.gridx = 1;
		c.gridy = 4;
		httpPane.add(ifaceTypeText, c);
		comps.put("ifacetype", ifaceTypeText);
	}

	/**
	 * Builds the SOAPDOC panel; onewayws is a free text field whose value is converted to a
	 * boolean when invoking.
	 */
	private static void createSOAPDOCPanel()
	{
		JPanel httpPane = new JPanel();
		clientPanelMap.put("SOAPDOC", httpPane);
		clientTypeHelpMap.put(
				"SOAPDOC",
				"<html>Use this option to do a SOAP-DOC [literal] invocation of the integration synchronous web-services.<br>The data will go via the integration queues.</html>");

		Map comps = new HashMap();
		clientCompMap.put("SOAPDOC", comps);
		httpPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 1.0;

		JLabel urlLabel = new JLabel("endpoint url");
		c.gridx = 0;
		c.gridy = 0;
		httpPane.add(urlLabel, c);
		JTextField urlText = new JTextField(10);
		urlText
				.setToolTipText("<html>The endpoint url [as in the WSDL document] of the web-service. http://[hostname]/meaweb/services/MXVENDORInterface. </html>");
		c.gridx = 1;
		c.gridy = 0;
		httpPane.add(urlText, c);
		comps.put("url", urlText);

		JLabel serviceLabel = new JLabel("service name");
		c.gridx = 2;
		c.gridy = 0;
		httpPane.add(serviceLabel, c);
		JTextField serviceText = new JTextField(10);
		serviceText
				.setToolTipText("<html>The service name [as in the WSDL document] of the web-service. MEAGatewayService. </html>");
		c.gridx = 3;
		c.gridy = 0;
		httpPane.add(serviceText, c);
		comps.put("servicename", serviceText);

		JLabel nspaceLabel = new JLabel("TNamespace");
		c.gridx = 0;
		c.gridy = 1;
		httpPane.add(nspaceLabel, c);
		JTextField nspaceText = new JTextField(10);
		c.gridx = 1;
		c.gridy = 1;
		httpPane.add(nspaceText, c);
		comps.put("targetnamespace", nspaceText);

		JLabel useridLabel = new JLabel("userid");
		c.gridx = 0;
		c.gridy = 2;
		c.anchor = GridBagConstraints.LINE_START;
		httpPane.add(useridLabel, c);
		JTextField useridText = new JTextField(10);
		c.gridx = 1;
		c.gridy = 2;
		httpPane.add(useridText, c);
		comps.put("userid", useridText);

		JLabel passwordLabel = new JLabel("password");
		c.gridx = 2;
		c.gridy = 2;
		httpPane.add(passwordLabel, c);
		JTextField passwordText = new JTextField(10);
		c.gridx = 3;
		c.gridy = 2;
		httpPane.add(passwordText, c);
		comps.put("password", passwordText);

		JLabel soapactionLabel = new JLabel("soapaction");
		c.gridx = 0;
		c.gridy = 3;
		httpPane.add(soapactionLabel, c);
		JTextField soapactionText = new JTextField(10);
		c.gridx = 1;
		c.gridy = 3;
		httpPane.add(soapactionText, c);
		comps.put("soapaction", soapactionText);

		JLabel onewaywsLabel = new JLabel("onewayws");
		c.gridx = 2;
		c.gridy = 3;
		httpPane.add(onewaywsLabel, c);
		JTextField onewaywsText = new JTextField(10);
		c.gridx = 3;
		c.gridy = 3;
		httpPane.add(onewaywsText, c);
		comps.put("onewayws", onewaywsText);

	}

	/**
	 * Builds the IFACETABLE panel with endpointname and rmiurl; it registers no help text.
	 */
	private static void createIFACETABLEPanel()
	{
		JPanel ifacetbPane = new JPanel();
		clientPanelMap.put("IFACETABLE", ifacetbPane);

		Map comps = new HashMap();
		clientCompMap.put("IFACETABLE", comps);
		ifacetbPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		// Labels get weightx 0 and fields weightx 1, so extra width goes to the text fields; the
		// same toggling appears in the RMI, STOPWATCH, UDDI and JMSQUEUE panels.
		c.weightx = 0;
		c.weighty = 0;
		JLabel endpointnameLabel = new JLabel("endpointname");
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		ifacetbPane.add(endpointnameLabel, c);
		c.weightx = 1;
		JTextField endpointnameText = new JTextField(10);
		c.gridx = 1;
		c.gridy = 0;
		ifacetbPane.add(endpointnameText, c);
		comps.put("endpointname", endpointnameText);

		c.weightx = 0;
		c.weighty = 0;
		JLabel urlLabel = new JLabel("RMI url");
		c.gridx = 2;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		ifacetbPane.add(urlLabel, c);
		c.weightx = 1;
		JTextField urlText = new JTextField(10);
		c.gridx = 3;
		c.gridy = 0;
		ifacetbPane.add(urlText, c);
		comps.put("rmiurl", urlText);

	}
	
	/**
	 * Builds the RMI panel; the session user and password keys feed createMXSession in the RMI
	 * branch.
	 */
	private static void createRMIPanel()
	{
		JPanel rmiPane = new JPanel();
		clientPanelMap.put("RMI", rmiPane);

		Map comps = new HashMap();
		clientCompMap.put("RMI", comps);
		rmiPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0;
		c.weighty = 0;
		
		JLabel urlLabel = new JLabel("RMI url");
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		rmiPane.add(urlLabel, c);
		c.weightx = 1;
		JTextField urlText = new JTextField(10);
		c.gridx = 1;
		c.gridy = 0;
		rmiPane.add(urlText, c);
		comps.put("rmiurl", urlText);
		
		JLabel senderLabel = new JLabel("sender");
		c.gridx = 2;
		c.gridy = 0;
		rmiPane.add(senderLabel, c);
		JTextField senderText = new JTextField(10);
		c.gridx = 3;
		c.gridy = 0;
		rmiPane.add(senderText, c);
		comps.put("sender", senderText);
		
		JLabel interfaceLabel = new JLabel("interface");
		c.gridx = 0;
		c.gridy = 1;
		rmiPane.add(interfaceLabel, c);
		JTextField interfaceText = new JTextField(10);
		c.gridx = 1;
		c.gridy = 1;
		rmiPane.add(interfaceText, c);
		comps.put("interface", interfaceText);

		JLabel ifaceTypeLabel = new JLabel("Iface Type");
		c.gridx = 2;
		c.gridy = 1;
		rmiPane.add(ifaceTypeLabel, c);
		JTextField ifaceTypeText = new JTextField(10);
		c.gridx = 3;
		c.gridy = 1;
		rmiPane.add(ifaceTypeText, c);
		comps.put("ifacetype", ifaceTypeText);

		JLabel maxuLabel = new JLabel("Maximo User");
		c.gridx = 0;
		c.gridy = 2;
		rmiPane.add(maxuLabel, c);
		JTextField maxuText = new JTextField(10);
		c.gridx = 1;
		c.gridy = 2;
		rmiPane.add(maxuText, c);
		comps.put("maxusername", maxuText);

		JLabel maxpLabel = new JLabel("Maximo Password");
		c.gridx = 2;
		c.gridy = 2;
		rmiPane.add(maxpLabel, c);
		// A password field, so getComponentText reads it through getPassword; its value is still
		// saved to "RMI.dat" with the other properties.
		JPasswordField maxpText = new JPasswordField(10);
		maxpText.setEchoChar('*');
		c.gridx = 3;
		c.gridy = 2;
		rmiPane.add(maxpText, c);
		comps.put("maxpassword", maxpText);				

	}	
	
	/**
	 * Builds the STOPWATCH panel with timerlevel and rmiurl.
	 */
	private static void createSTOPWATCHPanel()
	{
		JPanel stopwatchPane = new JPanel();
		clientPanelMap.put("STOPWATCH", stopwatchPane);

		Map comps = new HashMap();
		clientCompMap.put("STOPWATCH", comps);
		stopwatchPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0;
		c.weighty = 0;
		JLabel timerLabel = new JLabel("Timer Level");
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		stopwatchPane.add(timerLabel, c);
		c.weightx = 1;
		JTextField timerText = new JTextField(10);
		c.gridx = 1;
		c.gridy = 0;
		stopwatchPane.add(timerText, c);
		comps.put("timerlevel", timerText);

		c.weightx = 0;
		c.weighty = 0;
		JLabel urlLabel = new JLabel("RMI url");
		c.gridx = 2;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		stopwatchPane.add(urlLabel, c);
		c.weightx = 1;
		JTextField urlText = new JTextField(10);
		c.gridx = 3;
		c.gridy = 0;
		stopwatchPane.add(urlText, c);
		comps.put("rmiurl", urlText);

	}	
		
	/**
	 * Builds the UDDI panel with inquiry URL, tModel name and optional credentials.
	 */
	private static void createUDDIPanel()
	{
		JPanel uddiPane = new JPanel();
		clientPanelMap.put("UDDI", uddiPane);

		Map comps = new HashMap();
		clientCompMap.put("UDDI", comps);
		uddiPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0;
		c.weighty = 0;
		
		JLabel urlLabel = new JLabel("Inquiry URL");
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		uddiPane.add(urlLabel, c);
		c.weightx = 1;
		JTextField inquiryurl = new JTextField(10);
		c.gridx = 1;
		c.gridy = 0;
		uddiPane.add(inquiryurl, c);
		comps.put("inquiryurl", inquiryurl);
		
		c.weightx = 0;
		c.weighty = 0;
		JLabel tmodelLabel = new JLabel("TModel Name");
		c.gridx = 2;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		uddiPane.add(tmodelLabel, c);
		c.weightx = 1;
		JTextField tmodelText = new JTextField(10);
		c.gridx = 3;
		c.gridy = 0;
		uddiPane.add(tmodelText, c);
		comps.put("tmodelname", tmodelText);
		
		
		JLabel useridLabel = new JLabel("userid");
		c.gridx = 0;
		c.gridy = 1;
		uddiPane.add(useridLabel, c);
		JTextField useridText = new JTextField(10);
		c.gridx = 1;
		c.gridy = 1;
		uddiPane.add(useridText, c);
		comps.put("userid", useridText);

		JLabel passwordLabel = new JLabel("password");
		c.gridx = 2;
		c.gridy = 1;
		uddiPane.add(passwordLabel, c);
		JTextField passwordText = new JTextField(10);
		c.gridx = 3;
		c.gridy = 1;
		uddiPane.add(passwordText, c);
		comps.put("password", passwordText);				
				
	}	
	/**
	 * Builds the JMSQUEUE panel, including the queue name and action combos whose selected items
	 * become properties.
	 */
	private static void createJMSQUEUEPanel()
	{
		JPanel jmsPane = new JPanel();
		clientPanelMap.put("JMSQUEUE", jmsPane);

		Map comps = new HashMap();
		clientCompMap.put("JMSQUEUE", comps);
		jmsPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0;
		c.weighty = 0;
		
		JLabel queuenameLabel = new JLabel("JNDI Name");
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		jmsPane.add(queuenameLabel, c);
		c.weightx = 1;
        // The combo is editable, so a typed queue name is returned by getSelectedItem and saved
        // like the preset names.
        String[] queueJNDINames = {"jms/mro/int/queues/sqout","jms/mro/int/queues/sqin","jms/mro/int/queues/cqin"};
        queueJNDINamesCombo = new JComboBox(queueJNDINames);
        queueJNDINamesCombo.setEditable(true);
		c.gridx = 1;
		c.gridy = 0;
		jmsPane.add(queueJNDINamesCombo, c);
		comps.put("queuejndiname", queueJNDINamesCombo);		
		
		c.weightx = 0;
		c.weighty = 0;
		JLabel urlLabel = new JLabel("RMI url");
		c.gridx = 2;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		jmsPane.add(urlLabel, c);
		c.weightx = 1;
		JTextField urlText = new JTextField(10);
		c.gridx = 3;
		c.gridy = 0;
		jmsPane.add(urlText, c);
		comps.put("rmiurl", urlText);

		c.weightx = 0;
		c.weighty = 0;
		JLabel actionLabel = new JLabel("Action");
		c.gridx = 2;
		c.gridy = 1;
		c.anchor = GridBagConstraints.LINE_START;
		jmsPane.add(actionLabel, c);
		c.weightx = 1;
		// "DELETE" is listed first and so is the default; clientInvoke deletes for anything other
		// than "VIEW".
		String[] actionNames = {"DELETE","VIEW"};		
		JComboBox actionNamesCombo = new JComboBox(actionNames);
		c.gridx = 3;
		c.gridy = 1;
		jmsPane.add(actionNamesCombo, c);
		comps.put("action", actionNamesCombo);		
		
		c.weightx = 0;
		c.weighty = 0;
		JLabel selectorLabel = new JLabel("Selector");
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.LINE_START;
		jmsPane.add(selectorLabel, c);
		c.weightx = 1;
		JTextField selectorText = new JTextField(10);
		c.gridx = 1;
		c.gridy = 1;
		jmsPane.add(selectorText, c);
		comps.put("selector", selectorText);		
		
		c.weightx = 0;
		c.weighty = 0;
		JLabel countLabel = new JLabel("Count");
		c.gridx = 0;
		c.gridy = 2;
		c.anchor = GridBagConstraints.LINE_START;
		jmsPane.add(countLabel, c);
		c.weightx = 1;
		JTextField countText = new JTextField(10);
		c.gridx = 1;
		c.gridy = 2;
		jmsPane.add(countText, c);
		comps.put("count", countText);	
		
		JLabel maxuLabel = new JLabel("Maximo User");
		c.gridx = 0;
		c.gridy = 3;
		jmsPane.add(maxuLabel, c);
		JTextField maxuText = new JTextField(10);
		c.gridx = 1;
		c.gridy = 3;
		jmsPane.add(maxuText, c);
		comps.put("maxusername", maxuText);

		JLabel maxpLabel = new JLabel("Maximo Password");
		c.gridx = 2;
		c.gridy = 3;
		jmsPane.add(maxpLabel, c);
		JPasswordField maxpText = new JPasswordField(10);
		maxpText.setEchoChar('*');
		c.gridx = 3;
		c.gridy = 3;
		jmsPane.add(maxpText, c);
		comps.put("maxpassword", maxpText);				
	}

	/**
	 * Builds the EJB panel; with no weights set, the cells keep their preferred widths rather than
	 * sharing extra space.
	 */
	private static void createEJBPanel()
	{
		JPanel ejbPane = new JPanel();
		clientPanelMap.put("EJB", ejbPane);

		Map comps = new HashMap();
		clientCompMap.put("EJB", comps);
		ejbPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;

		JLabel urlLabel = new JLabel("URL");
		c.gridx = 0;
		c.gridy = 0;
		ejbPane.add(urlLabel, c);
		JTextField urlText = new JTextField(20);
		urlText.setToolTipText("<html>Provider URL of the server hosting the EJB.</html>");
		c.gridx = 1;
		c.gridy = 0;
		ejbPane.add(urlText, c);
		comps.put("url", urlText);

		JLabel useridLabel = new JLabel("userid");
		c.gridx = 2;
		c.gridy = 0;
		ejbPane.add(useridLabel, c);
		JTextField useridText = new JTextField(10);
		useridText
				.setToolTipText("<html>Userid [for the user configured in the J2EE server] for invoking the EJB. Needed only when the EJB is secured.</html>");
		c.gridx = 3;
		c.gridy = 0;
		ejbPane.add(useridText, c);
		comps.put("userid", useridText);

		JLabel passwordLabel = new JLabel("password");
		c.gridx = 0;
		c.gridy = 1;
		ejbPane.add(passwordLabel, c);
		JTextField passwordText = new JTextField(10);
		passwordText
				.setToolTipText("<html>Password [for the user configured in the J2EE server] for invoking the EJB. Needed only when the EJB is secured.</html>");
		c.gridx = 1;
		c.gridy = 1;
		ejbPane.add(passwordText, c);
		comps.put("password", passwordText);

		JLabel serverLabel = new JLabel("server");
		c.gridx = 2;
		c.gridy = 1;
		ejbPane.add(serverLabel, c);
		// The selected item becomes the "server" property, which chooses the JNDI context factory.
		String[] serverTypes =
		{ "Weblogic", "Websphere" };
		JComboBox serverTypesCombo = new JComboBox(serverTypes);
		serverTypesCombo.setToolTipText("<html>Select the J2EE server.</html>");
		c.gridx = 3;
		c.gridy = 1;
		ejbPane.add(serverTypesCombo, c);
		comps.put("server", serverTypesCombo);

		JLabel senderLabel = new JLabel("sender");
		c.gridx = 0;
		c.gridy = 2;
		ejbPane.add(senderLabel, c);
		JTextField senderText = new JTextField(10);
		senderText.setToolTipText("<html>The external system/sender name from which the data is coming.</html>");
		c.gridx = 1;
		c.gridy = 2;
		ejbPane.add(senderText, c);
		comps.put("sender", senderText);

		JLabel interfaceLabel = new JLabel("interface");
		c.gridx = 2;
		c.gridy = 2;
		ejbPane.add(interfaceLabel, c);
		JTextField interfaceText = new JTextField(10);
		interfaceText.setToolTipText("<html>The interface name for the xml.</html>");
		c.gridx = 3;
		c.gridy = 2;
		ejbPane.add(interfaceText, c);
		comps.put("interface", interfaceText);

		JLabel jndiLabel = new JLabel("JNDI Name");
		c.gridx = 0;
		c.gridy = 3;
		ejbPane.add(jndiLabel, c);
		JTextField jndiText = new JTextField(10);
		jndiText.setToolTipText("<html>The JNDI name for gateway EJB.</html>");
		c.gridx = 1;
		c.gridy = 3;
		ejbPane.add(jndiText, c);
		comps.put("jndiname", jndiText);
		System.out.println("adding ifacetype$$$$$$$$$$$$$$$$$$$");
		JLabel ifaceTypeLabel = new JLabel("Iface Type");
		c.gridx = 2;
		c.gridy = 3;
		ejbPane.add(ifaceTypeLabel, c);
		JTextField ifaceTypeText = new JTextField(10);
		ifaceTypeText.setToolTipText("<html>The adapter type for the xml.</html>");
		c.gridx = 3;
		c.gridy = 3;
		ejbPane.add(ifaceTypeText, c);
		comps.put("ifacetype", ifaceTypeText);
	}

	/**
	 * Adds the Test button, which triggers TestListener.
	 */
	private static void setUpPanel3(JPanel pane)
	{
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		JButton button = new JButton("Test");
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LAST_LINE_END;
		pane.add(button, c);
		button.addActionListener(new TestListener());
	}

	/**
	 * Builds the top row: type combo, file path field, Browse button and strip checkbox, and fills
	 * needsFileList.
	 */
	private static void setUpPanel1(JPanel pane)
	{

		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;

		JLabel clientTypeLabel = new JLabel("Client Type");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(clientTypeLabel, c);
		// The first entry, "EJB", is selected initially, which matches the panel
		// addComponentsToPane shows by default.
		String[] clientTypes =
		{ "EJB", "HTTP", "IFACETABLE","FLATFILE","SOAPRPC","SOAPDOC","UDDI","JMSQUEUE","RMI","STRIPEMPTYTAGS","STOPWATCH"};
		// UDDI, JMSQUEUE and STOPWATCH are left out, so for them Test ignores the file and passes
		// null data.
		needsFileList.add("EJB");
		needsFileList.add("HTTP");
		needsFileList.add("IFACETABLE");
		needsFileList.add("FLATFILE");
		needsFileList.add("SOAPRPC");
		needsFileList.add("SOAPDOC");
		needsFileList.add("RMI");
		needsFileList.add("STRIPEMPTYTAGS");
		

		clientTypesCombo = new JComboBox(clientTypes);
		c.gridx = 1;
		c.gridy = 0;
		pane.add(clientTypesCombo, c);

		// The listener is added after the combo is built, so the initial selection of "EJB" fires
		// no event.
		clientTypesCombo.addItemListener(new ClientTypeListener());

		JLabel chooseFile = new JLabel("Choose File");
		c.gridx = 2;
		c.gridy = 0;
		pane.add(chooseFile, c);

		chosenFile = new JTextField(20);
		c.gridx = 3;
		c.gridy = 0;
		pane.add(chosenFile, c);

		JButton browse = new JButton("Browse");
		c.gridx = 4;
		c.gridy = 0;
		pane.add(browse, c);
		// The chooser dialog is parented to this panel's container, the content pane.
		browse.addActionListener(new BrowseListener(chosenFile, pane.getParent()));

		stripXML = new JCheckBox("Strip Empty Tags");
		c.gridx = 5;
		c.gridy = 0;
		pane.add(stripXML, c);

	}

	/**
	 * Prints the exception to the console and replaces the results text with the same stack trace.
	 */
	static void handleError(Exception e)
	{
		try
		{
			e.printStackTrace();
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			PrintStream p = new PrintStream(bo, true);
			// The trace is captured in memory, then read back into the text area through a reader,
			// which replaces the area's content.
			e.printStackTrace(p);
			results.setText("");
			results.read(new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bo.toByteArray()))), null);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}

	/**
	 * Connects a session to the host in rmiurl with the given credentials; any failure is printed
	 * and rethrown as IllegalStateException, which the calling branch catches.
	 */
	static MXSession createMXSession(String rmiurl, String username, String password)
	{
		MXSession session = null;
		try
		{
			if(rmiurl.startsWith("rmi:"))
			{
				rmiurl = rmiurl.substring(6);
			}
			
			System.out.println("rmiurl=============================" + rmiurl);
			System.out.println("username=============================" + username);
			// The password itself is never logged; a fixed mask is printed in its place.
			System.out.println("password=============================" + "********");
			session = MXSession.getSession();
			System.out.println("MAXIMO session used = " + session);
			session.setHost(rmiurl);
			session.setUserName(username);
			session.setPassword(password);

			// Calls made after connect run on the connected session; the getUserName result is
			// discarded.
			session.connect();
			session.getUserName();
			System.out.println("Hello Maximo!!");
			return session;
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
			throw new IllegalStateException(e1.toString(), e1);
		}
	}

	/**
	 * Swaps the client panel when the combo selection changes.
	 */
	static class ClientTypeListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent ievt)
		{
			// A combo change fires DESELECTED for the old item and SELECTED for the new one;
			// acting only on SELECTED swaps the panel once, for the new type.
			if (ievt.getStateChange() == ItemEvent.SELECTED)
			{
				try
				{
					String clientType = (String) ievt.getItem();
					System.out.println("the selected clientType====" + clientType);
					addClientPanel(clientType);
				}
				catch (Exception e)
				{
					handleError(e);
				}
			}
		}

	}

	/**
	 * Runs one test: reads the input file, saves the panel's settings and calls clientInvoke; any
	 * exception ends up in the results area.
	 */
	static class TestListener implements ActionListener
	{
		public void actionPerformed(ActionEvent aevt)
		{
			try
			{
				String clientType = (String) clientTypesCombo.getSelectedItem();
				File clientTypeFile = new File(clientType + ".dat");
				Properties dataMap = new Properties();
				Map compMap = (Map) clientCompMap.get(clientType);
				String fileName = chosenFile.getText();
				// Stays null when the path field is blank or the type is not in needsFileList.
				byte[] data = null;
				if (fileName != null && fileName.trim().length() > 0 && (needsFileList.contains(clientType) ))
				{
					File f = new File(fileName);
					// The whole file is read into a buffer sized from its length with one read
					// call.
					data = new byte[(int) f.length()];
					FileInputStream fi = new FileInputStream(f);
					fi.read(data);
					fi.close();
					// Stripped bytes replace the original data and are also saved next to the
					// source file as "<name without extension>Stripped.xml".
					if (stripXML.isSelected())
					{
						data = XSLTransformer.getTransformer().stripEmptyTags(data);
						int index = fileName.lastIndexOf(".");
						// A dot in a folder name is not treated as an extension: "/tmp.d/po" has
						// its last dot at 4 and its last separator at 6, so the whole name is kept
						// and gives "/tmp.d/poStripped.xml", while "/tmp/po.xml" gives
						// "/tmp/poStripped.xml".
						if (index <= fileName.lastIndexOf(File.separatorChar))
							index = fileName.length();
						String actualFileName = fileName.substring(0, index);
						FileOutputStream fo = new FileOutputStream(actualFileName + "Stripped.xml");
						fo.write(data);
						fo.flush();
						fo.close();
					}
				}

				// Only non-blank values are kept, so each blank field is absent from the
				// properties and reads as null in clientInvoke.
				Iterator itr = compMap.keySet().iterator();
				while (itr.hasNext())
				{
					String key = (String) itr.next();
					String keyValue = getComponentText((Component) compMap.get(key));
					if (keyValue != null && keyValue.trim().length() > 0)
						dataMap.put(key, keyValue);
				}
				// The path field's current text is stored, which may be a typed path rather than
				// the one picked through Browse.
				if (prevChosenFile != null)
				{
					Properties headerProps = new Properties();
					headerProps.put("prevChosenFile", fileName);
					FileOutputStream headerPropsStream = new FileOutputStream("header.dat");
					headerProps.store(headerPropsStream, "header");
					headerPropsStream.close();
				}
				// Settings are saved before invoking, so they persist even if the call fails, and
				// addClientPanel restores them the next time this type is shown.
				FileOutputStream propsStream = new FileOutputStream(clientTypeFile);
				dataMap.store(propsStream, clientType);
				propsStream.close();
				clientInvoke(clientType,dataMap,data);
			}
			catch (Exception e)
			{
				handleError(e);
			}

		}

	}

	/**
	 * Opens a file chooser starting in prevChosenFolder and writes the chosen absolute path into
	 * the given text field.
	 */
	static class BrowseListener implements ActionListener
	{

		/**
		 * The field that receives the chosen path, here the shared chosenFile field.
		 */
		private JTextField testFile = null;
		JFileChooser chooser = null;
		private Container parent = null;
		public BrowseListener(JTextField testFile, Container parent)
		{
			this.testFile = testFile;
			this.parent = parent;
			// One chooser is built per listener and reused, so its filter is set only once.
			chooser = new JFileChooser();
			chooser.setFileFilter(new BrowseFileFilter(this));
		}

		public void actionPerformed(ActionEvent aevt)
		{
			// A null folder makes JFileChooser start in the user's default directory.
			chooser.setCurrentDirectory(prevChosenFolder);
			int returnVal = chooser.showOpenDialog(parent);
			File chosenFile = chooser.getSelectedFile();

			// Cancel or a dialog error leaves both the field and prevChosenFile unchanged.
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				prevChosenFile = chosenFile.getAbsolutePath();
				testFile.setText(chosenFile.getAbsolutePath());
			}
		}

	}

}
