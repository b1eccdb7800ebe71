/*
 * Checks Battle's arithmetic on its own, with no Android host, passing a null Context because the
 * constructor never reads it. The tests cover the die plus bonus less defense and its floor at
 * zero, what bonusDamage records, each side falling at zero HP, and the grenade range.
 */
package com.pelnotor.westwarddystopiafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BattleTest {

	@Test
	public void damageIsDiePlusBonusLessDefenseAndNeverBelowZero() {
		Battle battle = new Battle(20, 20, 1, 3, 10, 2, 2, null);
		// The player has off 1 against mobDef 2, and roll 3 shows a 4, so the hit is 4 + 1 - 2 =
		// 3.
		assertEquals(4 + 1 - 2, battle.calculateDamage(0, 3));
		assertEquals(1, battle.bonusDamage);
		assertEquals(6 + 2 - 3, battle.calculateDamage(1, 5));
		assertEquals(2, battle.bonusDamage);
		// Die 1 plus mobAttack 0 less defense 9 is -8, which is floored to 0.
		assertEquals(0, new Battle(20, 20, 0, 9, 10, 0, 9, null).calculateDamage(1, 0));
	}

	@Test
	public void eachSideIsDownAtZeroAndADownedEnemyDealsNothing() {
		Battle battle = new Battle(5, 20, 0, 0, 4, 0, 0, null);
		assertEquals(0, battle.dealDamageMob(3));
		assertEquals(0, battle.dealDamagePlayer(4));
		assertEquals(1, battle.HP);
		assertEquals(1, battle.dealDamageMob(1));
		// The enemy is already at 0 HP, so the player's HP stays 1 and the call returns 0.
		assertEquals(0, battle.dealDamagePlayer(6));
		assertEquals(1, battle.HP);
		Battle lost = new Battle(3, 20, 0, 0, 9, 0, 0, null);
		// Exactly 0 HP counts as down.
		assertEquals(1, lost.dealDamagePlayer(3));
	}

	@Test
	public void aGrenadeIgnoresDefense() {
		// The draw is random, so fifty draws sample it, and mobDef 99 shows that defense plays no
		// part.
		for (int i = 0; i < 50; i++) {
			int damage = new Battle(20, 20, 0, 0, 10, 0, 99, null).calculateGrenadeDamage();
			assertTrue(damage >= 1 + Battle.GRENADE_BONUS && damage <= 6 + Battle.GRENADE_BONUS);
		}
	}
}
