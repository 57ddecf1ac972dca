/*
 * Exercises the account DB on a fresh file for each test, named with nanoTime, so tests never
 * share rows. Covers login as insert-or-update by uid, the logout state, isolation between
 * database names, newest-first listing with a limit, delete, and save refusing a uid that is
 * already stored.
 */
package cn.alleria.gameplatfrom.core.module.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HDDBMasterTest {

	private HDDBMaster db;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		db = new HDDBMaster(context, "test_" + System.nanoTime() + ".db");
	}

	private static HDAccDto acc(String uid, String token) {
		HDAccDto bean = new HDAccDto();
		bean.setmUID(uid);
		bean.setmAcc("acc" + uid);
		bean.setmToken(token);
		bean.setmPhone("");
		bean.setmNickName("nick" + uid);
		bean.setmType(1);
		return bean;
	}

	@Test
	public void loginStoresNewAccountAndUpdatesKnownOne() throws Exception {
		db.login(acc("1", "t1"));
		db.logout(acc("1", null));
		assertEquals(HDDBMaster.STATE_LOGOUT, db.getAccList(-1).get(0).getmState());

		// A second login for uid 1 updates the existing row instead of adding one: it gets the new
		// token and the login state, and its WX state reads "".
		db.login(acc("1", "t2"));
		List<HDAccDto> list = db.getAccList(-1);
		assertEquals(1, list.size());
		assertEquals("t2", list.get(0).getmToken());
		assertEquals(HDDBMaster.STATE_LOGIN_SUCCESS, list.get(0).getmState());
		assertEquals("", db.getWXState("1"));
	}

	@Test
	public void eachNameKeepsItsOwnDatabase() {
		HDDBMaster other = new HDDBMaster(RuntimeEnvironment.getApplication(), "other_" + System.nanoTime() + ".db");
		db.login(acc("1", "t1"));
		assertEquals(1, db.getAccList(-1).size());
		assertEquals(0, other.getAccList(-1).size());
	}

	@Test
	public void listIsNewestFirstWithLimitAndDeleteRemoves() throws Exception {
		db.login(acc("1", "t1"));
		Thread.sleep(5);
		db.login(acc("2", "t2"));
		Thread.sleep(5);
		db.login(acc("3", "t3"));
		Thread.sleep(5);
		// After these four logins the order is 1 (the latest, with t4), then 3, then 2, and a
		// limit of 2 keeps the first two. The sleeps give each login a later time.
		db.login(acc("1", "t4"));

		List<HDAccDto> list = db.getAccList(2);
		assertEquals(2, list.size());
		assertEquals("1", list.get(0).getmUID());
		assertEquals("3", list.get(1).getmUID());

		db.delete(acc("3", null));
		list = db.getAccList(-1);
		assertEquals(2, list.size());
		for (HDAccDto bean : list) {
			assertFalse("3".equals(bean.getmUID()));
		}
		// save inserts only a uid not yet present: it returns true after the delete and false for
		// the repeat.
		assertTrue(db.save(acc("3", "t5")));
		assertFalse(db.save(acc("3", "t6")));
	}
}
