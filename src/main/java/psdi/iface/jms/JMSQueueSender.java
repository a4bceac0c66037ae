package psdi.iface.jms;

import java.util.Properties;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;

import psdi.util.MXApplicationException;
import psdi.util.MXException;

/** 
 * This class creates QueueSender  
 */
public class JMSQueueSender extends JMSProducer
{
    /**
     * Creates a QueueSender with destination as specified . 
     * @param queueName name of the destination
     * @param queueConFactoryName
     * @throws MXException
     */
    public JMSQueueSender(String queueName,String queueConFactoryName, int txMode, Properties env)
            throws MXException {			         
    	// This constructor builds its session from the connection cached in JMSConnectionStore for
    	// env and the factory name.
    	super(queueName, queueConFactoryName, txMode, env);	
        createClient();
    }
    
    /**
     * This constructor uses the caller's QueueSession instead of the cached connection.
     */
    public JMSQueueSender(String queueName, QueueSession queueSession, Properties env) 
        throws MXException 
    {
            super(queueName, queueSession, env);
            createClient();
    }
    
	/**
	 * Creates the QueueSender for the given destination
	 * @throws MXException
	 */
	protected void createClient() throws MXException
	{			
		// The sender requires session to be a QueueSession and destinationHandle a Queue.
		try{
			//initialize the superclass client
			super.createClient();	
			
			//create queue sender
			producer  = ((QueueSession)session).createSender((Queue)destinationHandle);
		
		}catch(JMSException ne){
        	if(integrationLogger.isErrorEnabled())
        		integrationLogger.error(ne.getMessage(),ne);
            // Any JMS failure becomes the generic jmssystemerr. Details are only in the log.
            throw new MXApplicationException("iface","jmssystemerr");        
		}
	}
	
	/**
	 * Priority 4 is the JMS default. Time-to-live 0 means no expiry. Persistent delivery keeps the
	 * message across provider restarts.
	 */
	protected void produceMessage(Message msg) throws JMSException
	{
		//send message
		//messages are persistent, priority 4, never expire
		((QueueSender)producer).send(msg,DeliveryMode.PERSISTENT,4,0); 			
	}
	
	/**
	 * creates a QueueSession 
	 */
	protected void createSession(boolean transacted)
		throws MXException,JMSException	
	{
		//get connection for the connection factory name
		QueueConnection con = JMSConnectionStore.getInstance(env)
					.getQueueConnection(conFactoryName);
		
		//create queue session on con with the requested transaction mode
		session = con.createQueueSession(transacted,Session.AUTO_ACKNOWLEDGE);

	}
	
	
}
