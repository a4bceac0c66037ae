/*
 * Tests cron task scheduling on the shared test server, and two server start-up failures in child
 * JVMs. The in-process tests insert a crontaskdef row and pass the same statement to
 * startCronTasks. They then poll until the task shows a run or a time limit passes. The start-up
 * tests write a maximo.properties file, launch MXServer in its own process, and check its exit
 * code and combined output.
 */
package psdi.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

import psdi.TestServer;
import psdi.configure.Maxinst;

public class CronTaskTest
{
	/** A cron task whose first run fails. */
	public static class FailingOnceCronTask extends SimpleCronTask
	{
		/**
		 * Static and volatile because the scheduler thread increments it while the test thread
		 * polls it; nothing here resets it.
		 */
		static volatile int runs;

		public void init()
		{
		}

		public void cronAction()
		{
			// Post-increment tests the old value, so only the first call throws: 0 throws and
			// becomes 1, and calls at 1 or more return normally.
			if (runs++ == 0)
				throw new IllegalStateException("first run");
		}
	}

	@Test
	public void serverStartsTheReportCronTaskAndRunsItOnSchedule() throws Exception
	{
		MXServer server = TestServer.get();
		boolean timer = false;
		// Passes only if some live thread is named crontask, which shows the server from
		// TestServer.get has its scheduler running.
		for (java.util.Iterator it = Thread.getAllStackTraces().keySet().iterator(); it.hasNext();)
			timer |= ((Thread) it.next()).getName().equals("crontask");
		assertTrue(timer);
		final ArrayList messages = new ArrayList();
		final ArrayList errors = new ArrayList();
		Handler handler = new Handler()
		{
			public void publish(LogRecord r)
			{
				(r.getLevel() == Level.SEVERE ? errors : messages).add(r.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		};
		Logger.getLogger("maximo.crontask").addHandler(handler);
		Statement s = server.getDBManager().getSystemConnection().createStatement();
		s.executeUpdate("insert into crontaskdef values ('ReportEverySecond', 'psdi.app.report.ActuateUpdateCronTask', 1, 1)");
		server.startCronTasks(s);
		s.close();
		// At most 30 polls of 100 ms, about three seconds, for a task scheduled every second.
		for (int i = 0; i < 30 && !messages.contains("Cron task ReportEverySecond runs"); i++)
			Thread.sleep(100);
		// Removed before asserting so the handler stops collecting from the shared logger even
		// when an assertion fails.
		Logger.getLogger("maximo.crontask").removeHandler(handler);
		assertTrue(messages.contains("Cron task ReportEverySecond runs"));
		assertTrue(errors.isEmpty());
	}

	@Test
	public void cronTaskThatFailsRunsAgain() throws Exception
	{
		MXServer server = TestServer.get();
		Statement s = server.getDBManager().getSystemConnection().createStatement();
		s.executeUpdate("insert into crontaskdef values ('FailingOnce', 'psdi.server.CronTaskTest$FailingOnceCronTask', 1, 1)");
		server.startCronTasks(s);
		// Deleting the row after startCronTasks leaves the started task in place; the poll below
		// needs it to run again after its first run throws.
		s.executeUpdate("delete from crontaskdef where crontaskname = 'FailingOnce'");
		s.close();
		// Up to 40 polls of 100 ms, about four seconds, to see a second run.
		for (int i = 0; i < 40 && FailingOnceCronTask.runs < 2; i++)
			Thread.sleep(100);
		assertTrue(FailingOnceCronTask.runs >= 2);
	}

	@Test
	public void serverWithoutCryptoKeyDoesNotStart() throws Exception
	{
		new File("target/nokey").mkdirs();
		FileWriter props = new FileWriter("target/nokey/maximo.properties");
		props.write("mxe.db.url=jdbc:h2:mem:nokey;NON_KEYWORDS=VALUE\nmxe.db.user=maximo\nmxe.db.password=maximo\n");
		props.close();
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"-Dmaximo.properties=target/nokey/maximo.properties", "psdi.server.MXServer").redirectErrorStream(true).start();
		// waitFor with a timeout returns false while the child still runs; killing and waiting
		// makes exitValue safe to call.
		if (!p.waitFor(60, TimeUnit.SECONDS))
			p.destroyForcibly().waitFor();
		assertEquals(1, p.exitValue());
		// The delimiter \A matches only at the start of input, so next returns the whole output as
		// one token.
		String out = new Scanner(p.getInputStream()).useDelimiter("\\A").next();
		assertTrue(out, out.contains("mxe.security.cryptokey not set"));
	}

	@Test
	public void serverProgramThatCannotStartEnds() throws Exception
	{
		String url = "jdbc:h2:./target/nobroker/maximo;NON_KEYWORDS=VALUE";
		// Removing the H2 file gives Maxinst an empty database to install into.
		new File("target/nobroker/maximo.mv.db").delete();
		HashMap params = TestServer.installParams();
		params.put("-a", url);
		Maxinst m = new Maxinst();
		m.setup(params);
		m.process();
		FileWriter props = new FileWriter("target/nobroker/maximo.properties");
		// The empty mxe.int.jmsbroker value is the setting the child must fail on, reporting a JMS
		// provider error and exiting with 1.
		props.write("mxe.db.url=" + url + "\nmxe.db.user=maximo\nmxe.db.password=maximo\nmxe.security.cryptokey=MaximoCryptoKey\nmxe.int.jmsbroker=\n");
		props.close();
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"-Dmaximo.properties=target/nobroker/maximo.properties", "psdi.server.MXServer").redirectErrorStream(true).start();
		if (!p.waitFor(60, TimeUnit.SECONDS))
			p.destroyForcibly().waitFor();
		assertEquals(1, p.exitValue());
		String out = new Scanner(p.getInputStream()).useDelimiter("\\A").next();
		assertTrue(out, out.contains("could not start: psdi.util.MXSystemException: The JMS provider"));
	}
}
