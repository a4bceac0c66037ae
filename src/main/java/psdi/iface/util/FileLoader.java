package psdi.iface.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import psdi.iface.intertables.IfaceKeyFactory;
import psdi.iface.jms.MEAQueueProcessor;
import psdi.iface.mic.ExtSystem;
import psdi.iface.mic.ExtSystemInfo;
import psdi.iface.mic.IfaceColumnInfo;
import psdi.iface.mic.IntegrationDD;
import psdi.iface.mic.MaxExtIfaceIn;
import psdi.iface.mic.MaxExtIfaceInInfo;
import psdi.iface.mic.MaxInterface;
import psdi.iface.mic.MaxInterfaceInfo;
import psdi.iface.mic.MicService;
import psdi.iface.mic.MicSetInfo;
import psdi.iface.mic.MicUtil;
import psdi.iface.sax.MXSaxAdapter;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;
import psdi.util.logging.MXLogger;

/**
 * The class reads the data from a flat or XML file and writes the data to the integration queue.
 */
public class FileLoader
{
	private boolean append = false;

	HashMap prevData = new HashMap();

	String prevLang = null;

	MEAQueueProcessor meaQ = null;

	String recoveryFileName = null;

	int recoveryPosition = 0;

	RandomAccessFile recoveryWriter = null;

	private static final MXLogger INTEGRATIONLOGGER = MicUtil.INTEGRATIONLOGGER;

	public FileLoader() throws MXException, RemoteException
	{
		super();
	}

	public void loadFiles(String delim, String filePath, String fileName, String fileType) throws MXException, RemoteException
	{
		if (INTEGRATIONLOGGER.isDebugEnabled())
			INTEGRATIONLOGGER.debug("Entering loadFiles " + filePath + File.separator + fileName);

		// The backup directory is a sibling of filePath, so /data/in gives /data/backup.
		String bkFilePath = filePath.substring(0, filePath.lastIndexOf(File.separator)) + File.separator + "backup";
		File curFile = new File(filePath);
		try
		{
			File bkDir = new File(bkFilePath);
			if (!bkDir.exists())
				bkDir.mkdirs();
			String recoverName = filePath + File.separator + "recovery_" + fileName.substring(0, fileName.lastIndexOf(".")).toLowerCase() + ".txt";
			File recover = new File(recoverName);
			if (!recover.exists()){
				recover.createNewFile();
			}
			else{
				Reader recInfo = new InputStreamReader(new FileInputStream(recoverName));
				BufferedReader bufInfo = new BufferedReader(recInfo);
				String recline = bufInfo.readLine();
				if(recline == null)
					recoveryPosition = 0;
				else
				{	// written as "<file name>;<lines sent>"
					recoveryFileName = recline.substring(0, recline.lastIndexOf(";"));
					recoveryPosition = new Integer(recline.substring(recline.lastIndexOf(";") + 1)).intValue();
				}
				bufInfo.close();
			}
			// Opened read-write so processData can overwrite the single recovery line after each
			// message.
			recoveryWriter = new RandomAccessFile(recover,"rw");
			meaQ = new MEAQueueProcessor();
			processData(fileName, delim, filePath, bkFilePath, fileType, recover);
		}
		catch (FileNotFoundException e)
		{
			if (INTEGRATIONLOGGER.isErrorEnabled())
				INTEGRATIONLOGGER.error("File is not found: " + filePath);
			String[] params =
			{ filePath };
			throw new MXSystemException("iface", "nofile", params);
		}
		catch (IOException e)
		{
			if (INTEGRATIONLOGGER.isErrorEnabled())
				INTEGRATIONLOGGER.error("IO Exception Reading file: " + filePath);
			throw new MXSystemException("iface", "ioerror", e);
		}
		catch(SecurityException secExp)
		{	
			throw new MXSystemException("iface","security_manager_exists");
		}
		
		INTEGRATIONLOGGER.debug("Leaving loadFiles");
	}

	public void processData(String fileName, String delim, String filePath, String bkFilePath, String fileType, File recover) throws MXException, RemoteException
	{
		String oneline;
		Reader readerInfo = null;
		BufferedReader bufferedInfo = null;
		HashMap data = null;
		ArrayList dataArray = null;
		ArrayList allData = new ArrayList();
		oneline = null;
		List keys = null;
		String queueName = null;

		if (INTEGRATIONLOGGER.isDebugEnabled())
			INTEGRATIONLOGGER.debug("Entering processData of file " + filePath + File.separator + fileName);
		try
		{
			if(fileType.equals("XML")){
				MXSaxAdapter adapt = new MXSaxAdapter();
				// The XML path passes recovery to the adapter through the writer and the stored
				// position.
				adapt.parse(filePath + File.separator + fileName,recoveryWriter,fileName,recoveryPosition);
				File xmlFile = new File(filePath + File.separator + fileName);
				File backupFile = new File(bkFilePath + File.separator + fileName);
				if (backupFile.exists()) 
					backupFile.delete();
				xmlFile.renameTo(backupFile);
				if (recover.exists()){
					// The recovery file is emptied and deleted only after the input has moved to
					// backup. A failure earlier keeps it, so the next run resumes.
					recoveryWriter.setLength(0);
					recoveryWriter.close();
					recover.delete();
				}
				return;
			}
			readerInfo = new InputStreamReader(new FileInputStream(filePath + File.separator + fileName),"UTF-8");
			bufferedInfo = new BufferedReader(readerInfo);
			
			int totalLines = 0;
			

			// The first line is the header: sender, interface and an optional action.
			oneline = bufferedInfo.readLine();

			// strip the BOM of UTF-8 files before parsing the data
			if (oneline.charAt(0)== '\ufeff')
			{
			    oneline = oneline.substring(1);
			}
			if (INTEGRATIONLOGGER.isDebugEnabled())
				INTEGRATIONLOGGER.debug("System Data = "+oneline);
			ArrayList systemData = parse(oneline, delim);
			
			String sender = (String) systemData.get(0);
			String inter = (String) systemData.get(1);
			String action = null;
			if (systemData.size() > 2)
				action = (String) systemData.get(2);
			ExtSystemInfo extInfo = ExtSystem.getExtSystem().getExtSystemInfo(sender);
			if (extInfo == null)
			{
				String[] params =
				{ sender };
				throw new MXApplicationException("iface", "invalidextsystem", params);
			}
			
			if(!extInfo.isEnabled()) {
			    String[] params = { sender };
			    throw new MXApplicationException("iface", "disable_ext_system", params);
			}
			
			String ifaceType = extInfo.getIfaceType();

			ArrayList allLists = (ArrayList) MaxExtIfaceIn.getMaxExtIfaceIn().getExtIfaceInList(sender, inter, ifaceType);

			if(allLists == null || allLists.size() == 0)
			{
				String[] params =
				{ inter ,ifaceType};
				throw new MXApplicationException("iface", "invalidiface", params);
			}

			MaxExtIfaceInInfo extIfaceInInfo = (MaxExtIfaceInInfo)allLists.get(0);
			if(!extIfaceInInfo.isEnabled()) {
			    String[] params = { inter, ifaceType };
			    throw new MXApplicationException("iface", "invalidiface", params);
			}
			boolean continuous = extIfaceInInfo.isContinuous();
			
			// queue name
			// choose the queue based on the type of interface being run 
			if(continuous) {
			    queueName = extInfo.getQueueNameInCont();
			}
			else {
			    queueName = extInfo.getQueueNameInSeq();
			}
			
			if (queueName == null)                  // safety check to make sure that we have a queue to process the data  
			{										// right now the queue names should have been derived from the external system, 
				String[] param =                    // here but just check one more time for safety.
				{sender};
				throw new MXApplicationException("iface", "noqueue", param);
			}

			MaxInterfaceInfo interInfo = MaxInterface.getMaxInterface().getInterface(inter, ifaceType);
			if (interInfo == null)
			{
				String[] params =
				{ inter };
				throw new MXApplicationException("iface", "InvalidDestIface", params);
			}
			String structureName = interInfo.getIntObjectName();
			String messageType = interInfo.getMessageType();

			// Only Notify, or no message type, can be loaded from a flat file.
			if(messageType!=null && !"Notify".equals(messageType))
			{
				String[] params = {messageType};
				throw new MXApplicationException("iface","invalidmessagetype",params);
			}
		
			IntegrationDD interDD = ((MicService) MXServer.getMXServer().lookup("MIC")).getIntegrationDD();
			// With merge or childless structures, every data line is its own message. Otherwise
			// consecutive lines with equal key values are grouped into one message.
			boolean singleLine = interDD.isMerge(structureName);
			if (!singleLine)
			{
				MicSetInfo primaryInfo = interDD.getPrimaryInfo(structureName);
				boolean isInternal = MXServer.getMXServer().getMaximoDD().getMboSetInfo(primaryInfo.getObjectName()).isInternal();
				if(isInternal)
					throw new MXApplicationException("iface", "internal_flatfile_load");
				if (primaryInfo.getChildren() == null)
					singleLine = true;
				else
					keys = IfaceKeyFactory.getKeys(structureName, primaryInfo).getCurrentLevelKeys();
			}
			ArrayList info = interDD.getMicSetInfo(structureName);
			HashMap properties = new HashMap();
			properties.put("INTERFACE", inter);
			properties.put("SENDER", sender);
			properties.put("interfacetype", ifaceType);
			properties.put("DATATYPE", "FLAT");
			properties.put("queuename",queueName);

			totalLines ++;
			oneline = bufferedInfo.readLine();
			if (INTEGRATIONLOGGER.isDebugEnabled())
				INTEGRATIONLOGGER.debug("Name Data = "+oneline);
			totalLines ++;
			ArrayList colArray = parse(oneline, delim);

			oneline = bufferedInfo.readLine();
			totalLines ++;
			
			// A single blank line is allowed between the column names and the data.
			if (oneline == null || oneline.equals(""))
			{
				oneline = bufferedInfo.readLine();
				totalLines ++;
			}

			// Entry 0 of every message is the action, or "" when the header has none. Records
			// follow it.
			if (action != null)
				allData.add(0, action);
			else
				allData.add(0, "");

			boolean firstTime = true;
			while (oneline != null){
				// The recorded position is the line count of the first line not yet sent, so only
				// lines before it are skipped, and only when the recovery file names this same
				// file. With a header, a column line, rows 3 and 4 sharing a key and row 5 with a
				// new key, "file;5" is stored, and a rerun skips rows 3 and 4.
				if(!(recoveryFileName!=null && recoveryFileName.equals(fileName) && totalLines < recoveryPosition)){
					data = null;
					data = new HashMap();

					dataArray = parse(oneline, delim);
	
					if (INTEGRATIONLOGGER.isDebugEnabled())
					{
						INTEGRATIONLOGGER.debug("Size 1 = "+colArray.size());
						INTEGRATIONLOGGER.debug("Size 2 = "+dataArray.size());	
					}
					// every data line must have exactly one value per column
					if (colArray.size() != dataArray.size())
					{
						String[] params =
						{ oneline };
						throw new MXApplicationException("iface", "flat_data_mismatch", params);
					}
					for (int j = 0; j < dataArray.size(); j++)
					{
						// empty values are left out of the record
						if (dataArray.get(j) != null && !dataArray.get(j).equals(""))
							data.put((String) colArray.get(j), (String) dataArray.get(j));
						
					}
					if (INTEGRATIONLOGGER.isDebugEnabled())
						INTEGRATIONLOGGER.debug("Data = "+data);
					if (firstTime)
					{
						allData.add(data);
						if (!singleLine)
						{
							// Seeds the key values that sameObject compares later lines against.
							for (int j = 0; j < keys.size(); j++)
							{
								IfaceColumnInfo colInfo = (IfaceColumnInfo) keys.get(j);
								prevData.put(colInfo.getIfaceTbColName(), data.get(colInfo.getIfaceTbColName()));
							}	
						}
						firstTime = false;
						oneline = bufferedInfo.readLine(); // read the data
						totalLines ++;
						continue;
					}
	
					if (!singleLine && sameObject(data, keys)){
						allData.add(data);
						oneline = bufferedInfo.readLine(); // read the data
						totalLines ++;
						continue;
					}
					else
					{
						if (INTEGRATIONLOGGER.isDebugEnabled())
							INTEGRATIONLOGGER.debug("Before write = "+allData.size());
						
						meaQ.writeToQueue(MicUtil.serializeData(allData), properties, queueName,true);
						recoveryWriter.setLength(0);
						recoveryWriter.seek(0);
						// The recovery record is rewritten only after the queue write. If the load
						// stops between the two, that group is sent again on the next run.
						recoveryWriter.writeBytes(fileName + ";" + totalLines);
						allData = null;
						allData = new ArrayList();
						if (action != null)
							allData.add(0, action);
						else
							allData.add(0, "");
		
						allData.add(data);
						oneline = bufferedInfo.readLine(); // read the data
						totalLines ++;
						
					}
				}
				else
				{	// sent before the load stopped
					oneline = bufferedInfo.readLine();
					totalLines ++;
				}
			}
	
			// Sends the last group. With no data lines the message holds only the action entry.
			meaQ.writeToQueue(MicUtil.serializeData(allData), properties, queueName,true);
			
			data = null;
			allData = null;
	
			bufferedInfo.close();
			readerInfo.close();
			
			// move the processed file to the backup directory
			File flatFile = new File(filePath + File.separator + fileName);
			File backupFile = new File(bkFilePath + File.separator + fileName);
			// An older backup of the same name is replaced.
			if (backupFile.exists()) 
				backupFile.delete();
			flatFile.renameTo(backupFile);
			if (recover.exists()){
				recoveryWriter.setLength(0);
				recoveryWriter.close();
				recover.delete();
			}
		}
		catch (FileNotFoundException e)
		{
			if (INTEGRATIONLOGGER.isErrorEnabled())
				INTEGRATIONLOGGER.error("File is not found: " + filePath);
			String[] params =
			{ filePath };
			throw new MXSystemException("iface", "nofile", params);
		}
		catch (IOException e)
		{
			if (INTEGRATIONLOGGER.isErrorEnabled())
				INTEGRATIONLOGGER.error("IO Exception Reading file: " + filePath);
			throw new MXSystemException("iface", "ioerror", e);
		}
		catch(SecurityException secExp){
			throw new MXSystemException("iface","security_manager_exists");
		}
		catch (Exception e){
			// On any other failure the recovery writer is closed but the file is kept for the next
			// run.
			if (recover.exists()){
				try{
					recoveryWriter.close();
				}
				catch (IOException ie){
					if (INTEGRATIONLOGGER.isErrorEnabled())
						INTEGRATIONLOGGER.error("IO Exception Reading file: " + filePath);
					throw new MXSystemException("iface", "ioerror", ie);
				}
			}
			if (e instanceof MXException)
				throw (MXException) e;
			throw new MXSystemException("system", "unknownerror", e);
		}
		
		INTEGRATIONLOGGER.debug("Leaving processData");
	}

	/**
	 * Splits one line on delim while keeping empty fields and honouring double quotes. With ","
	 * the line a,"b,c",,d gives [a, b,c, "", d]. A leading delimiter also yields a leading "", and
	 * a trailing one a trailing "".
	 */
	private ArrayList parse(String oneline, String delim) throws MXException
	{
		INTEGRATIONLOGGER.debug("Entering parse");
		append = false;
		boolean moreThanOneInARow = true;

		ArrayList theReturn = new ArrayList();
		//we will use a stringtokenizer, but we will want to retain empty tokens
		//therefore we will make all of our seperation constraints tokens themselves.
		StringTokenizer st = new StringTokenizer(oneline, delim, true);
		while (st.hasMoreTokens())
		{
			String token = st.nextToken();
			if (token.equals(delim))
			{
				//if append is true, we could possibly be
				//in a position to just remove the token.
				//however if we are in the situation of "<some data>","", moreThanOneInARow must be true
				//and we will need to switch the append flag.... we now have some null data
				if (append)
				{
					if (moreThanOneInARow)
						append = false;
					else
					{
						//if we're in this else, then there's really nothing to do but 
						//replace the last token in our result with the token + the token
						//seperator
						String prevToken = (String) theReturn.get(theReturn.size() - 1);
						theReturn.set(theReturn.size() - 1, prevToken + delim);
						append = true;
					}
				}
				else
				{
					//if the append is false, we need to check if more than one seperator is in a row
					//such that we may have to add a null result to our returned results
					if (moreThanOneInARow)
						theReturn.add("");
					// A delimiter following a value adds nothing. A second one in a row adds "".
					append = false; //be favorable - assume we won't be getting "" as the last char
				}
				moreThanOneInARow = true; //we need to reset this here for our next noted separator
			}
			else
			{
				introspectToken(token, theReturn);
				moreThanOneInARow = false;
			}

		}

		// A trailing delimiter means one more, empty, field.
		if (oneline.endsWith(delim))
			theReturn.add("");

		return theReturn;
	}

	/**
	 * The append field carries an open quoted value across tokens. While it is set, following text
	 * and delimiters are joined onto the last list entry. Inside quotes, "" becomes ". A token
	 * such as "say ""hi""" becomes: say "hi".
	 */
	private void introspectToken(String token, List dataList)
	{
		String token2 = "";
		if (!token.startsWith("\"") && !token.endsWith("\""))
		{
			//easy ...append only if our flag is true
			if (!append)
				dataList.add(token);
			else
			{
				String prevToken = (String) dataList.get(dataList.size() - 1);
				dataList.set(dataList.size() - 1,prevToken+token);
			}
		}
		else
		{
			//if token begins or ends with a doublequote--- then this is getting tricky
			int numStartQ = countStartQuotes(token);
			int numEndQ = countEndQuotes(token);

			if (!append)
			{
				//if we are here, then we would expect that any doublequote chars we may
				//have would be strictly <= two per token....
				if ((numStartQ % 2) != 0 && (numEndQ % 2) == 0)
				{
					//we need to set our append flag to true... this is the start of an append
					append = true;
					//to the token subtract the leading quotes, but keep the ending quotes 
					//as they need to be applied later 
					token2 = token.substring(1, (token.length()));
					token2 = token2.replaceAll("\"\"", "\"");
					dataList.add(token2);
				}
				else if ((numStartQ % 2) != 0 && (numEndQ % 2) != 0)
				{
					// a complete quoted value: strip the surrounding quotes
					append = false;

					token2 = token.substring(1, (token.length() - 1));
					token2 = token2.replaceAll("\"\"", "\"");
					dataList.add(token2);
				}
			}
			else
			{
				// An odd count of trailing quotes closes the open value, and one quote is dropped.
				if ((numEndQ % 2) != 0)
				{
					append = false;
					token2 = token.substring(0, (token.length() - 1));
					token2 = token2.replaceAll("\"\"", "\"");
				}
				else //if its got end quotes --- we have to assume they are even numbers within...
					token2 = token.replaceAll("\"\"", "\"");

				String prevToken = (String) dataList.get(dataList.size() - 1);
				dataList.set(dataList.size() - 1,prevToken+token2);
			}

		}
	}

	private int countStartQuotes(String token)

	{

		if (token == null)
			return 0;
		int i = 0;
		// Counts the leading double quotes. A token made only of quotes, such as """, gives its
		// full length.
		for (; i < token.length() && token.charAt(i) == '"'; i++);
		return i;
	}

	private int countEndQuotes(String token)
	{
		if (token == null)
			return 0;
		int i = token.length() - 1;
		for (; i >= 0 && token.charAt(i) == '"'; i--)
			;
		// Counts the trailing double quotes. For ab"" it gives 2.
		return token.length() - 1 - i;
	}

	/**
	 * Returns true when every key column equals the previous record's value, where two missing
	 * values count as equal. On false, prevData takes this record's keys, so the next comparison
	 * is against the new group.
	 */
	private boolean sameObject(HashMap data, List keys) throws MXException
	{
		INTEGRATIONLOGGER.debug("Entering sameObject");
		boolean found = true;
		for (int i = 0; i < keys.size(); i++)
		{
			IfaceColumnInfo colInfo = (IfaceColumnInfo) keys.get(i);
			String ifaceTbColName = colInfo.getIfaceTbColName();
			if (INTEGRATIONLOGGER.isDebugEnabled())
				INTEGRATIONLOGGER.debug("Key Name = "+ifaceTbColName);
			String fieldData = (String) data.get(ifaceTbColName);
			String prevFieldData = (String) prevData.get(ifaceTbColName);
			if (INTEGRATIONLOGGER.isDebugEnabled())
			{
				INTEGRATIONLOGGER.debug("Key Data = "+fieldData);
				INTEGRATIONLOGGER.debug("Prev Key Data = "+prevFieldData);
			}
			if ((prevFieldData != null || fieldData != null) && (fieldData == null || !fieldData.equals(prevFieldData)))
			{
				found = false;
			}
		}

		if (found)
			return true;
		prevData.clear();
		for (int j = 0; j < keys.size(); j++)
		{
			IfaceColumnInfo colInfo = (IfaceColumnInfo) keys.get(j);
			prevData.put(colInfo.getIfaceTbColName(), data.get(colInfo.getIfaceTbColName()));
		}
		INTEGRATIONLOGGER.debug("Leaving sameObject");
		return false;
	}

}
