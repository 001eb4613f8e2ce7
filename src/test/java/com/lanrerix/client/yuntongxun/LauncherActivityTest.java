/*
 * Checks the contact list screen. A stored IM contact and a platform line added through the
 * contact logic both appear, each under its letter heading. Clicking the stored contact's row
 * starts ChattingActivity and fills its static contactid and name. All data is written before the
 * activity is built, so the list reads it during setup.
 */
package com.lanrerix.client.yuntongxun;

import android.widget.ListView;

import com.lanrerix.StandInTest;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.client.yuntongxun.core.ClientUser;
import com.lanrerix.client.yuntongxun.storage.ContactSqlManager;
import com.lanrerix.client.yuntongxun.ui.LauncherActivity;
import com.lanrerix.client.yuntongxun.ui.chatting.ChattingActivity;
import com.lanrerix.client.yuntongxun.ui.contact.ECContacts;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.shop5_sm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherActivityTest extends StandInTest {

	@Test
	public void storedContactsShowUnderTheirLettersAndATapOpensTheChat() throws Exception {
		ClientUser bob = new ClientUser("13900000002");
		bob.setUserName("Bob");
		ECContacts contact = new ECContacts();
		contact.setClientUser(bob);
		ContactSqlManager.insertContact(contact);
		LogicFactory.getLogicByClass(IContactLogic.class).addPlatformLine(RuntimeEnvironment.getApplication(),
				new ArrayList<String>(Arrays.asList("4008001234")), "ann line");

		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		ListView list = (ListView) launcher.findViewById(R.id.lv_contact);
		String shown = texts(list);
		// The asserted text puts the A heading and the platform line before the B heading and the
		// stored contact, so both the grouping and the letter order are checked. The shown text
		// goes into the failure message.
		assertTrue(shown, shown.contains("A\nann line\nB\nBob\n"));

		for (int i = 0; i < list.getCount(); i++) {
			// The row is found by name, so the test does not depend on where sorting and headings
			// put it. Every item is read as a ContactModel.
			if ("Bob".equals(((ContactModel) list.getItemAtPosition(i)).getName())) {
				// No view is passed, and the position doubles as the row id.
				list.performItemClick(null, i, i);
			}
		}
		assertEquals(ChattingActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		assertEquals("13900000002", ChattingActivity.contactid);
		assertEquals("Bob", ChattingActivity.name);
	}
}
