package psdi.iface.jms;

import java.util.Properties;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

import psdi.util.MXApplicationException;
import psdi.util.MXException;

/** 
 * This class creates TopicPublisher  
 */
public class JMSTopicPublisher extends JMSProducer
{
    /**
     * Creates a TopicPublisher with destination as specified . 
     * @param topicName name of the destination
     * @param topicConFactoryName
     * @throws MXException
     */
    public JMSTopicPublisher(String topicName,String topicConFactoryName, int txMode, Properties env)
            throws MXException {
            // This constructor builds its session from the connection cached in JMSConnectionStore
            // for env and the factory name.
            super(topicName, topicConFactoryName, txMode, env);
            createClient();
    }
    
    /**
     * This constructor uses the caller's TopicSession instead of the cached connection.
     */
    public JMSTopicPublisher(String topicName,TopicSession topicSession, Properties env)
        throws MXException {
    	
            super(topicName, topicSession, env);
            createClient();
    }

	/**
	 * Creates the TopicPublisher for the given destination
	 * @throws MXException
	 */
	protected void createClient() throws MXException{
			
		// The publisher requires session to be a TopicSession and destinationHandle a Topic.
		try{
			//initialize the superclass client
			super.createClient();	
			
			//create topic publisher
			producer  = ((TopicSession)session).
										createPublisher((Topic)destinationHandle);
		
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
	protected void produceMessage(Message msg) throws JMSException{
		//publish message
		//messages are persistent, priority 4, never expire
		((TopicPublisher)producer).publish(msg,DeliveryMode.PERSISTENT,4,0); 			
	}
	
	/**
	 * creates a TopicSession 
	 */
	protected void createSession(boolean transacted)
		throws MXException,JMSException	
	{
		//get connection for the connection factory name
		final TopicConnection con = JMSConnectionStore.getInstance(env)
			.getTopicConnection(conFactoryName);
		
		//create topic session on con with the requested transaction mode
		session = con.createTopicSession(transacted,Session.AUTO_ACKNOWLEDGE);

	}
	
}
