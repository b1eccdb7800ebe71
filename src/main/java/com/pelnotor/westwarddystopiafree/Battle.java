package com.pelnotor.westwarddystopiafree;

import android.content.Context;

/**
 * One fight between the player and an enemy. A hit is the die (roll + 1) plus the attacker's
 * bonus less the defender's defense, never below 0.
 */
public class Battle {
	/** A grenade adds this to its die and ignores the enemy's defense. */
	static final int GRENADE_BONUS = 3;
	int HP;
	int maxHP;
	int off;
	int def;
	int mobHP;
	int mobAttack;
	int mobDef;
	/** The attacker's bonus in the last calculateDamage. */
	int bonusDamage = 0;

	public Battle(int HP, int maxHP, int off, int def, int mobHP, int mobAttack, int mobDef, Context context) {
		this.HP = HP;
		this.maxHP = maxHP;
		this.off = off;
		this.def = def;
		this.mobHP = mobHP;
		this.mobAttack = mobAttack;
		this.mobDef = mobDef;
	}

	/**
	 * attacker 0 is the player, 1 the enemy; roll is 0..5 and the die shows roll + 1.
	 */
	public int calculateDamage(int attacker, int roll) {
		int defense;
		if (attacker == 0) {
			bonusDamage = off;
			defense = mobDef;
		} else {
			bonusDamage = mobAttack;
			defense = def;
		}
		int damage = roll + 1 + bonusDamage - defense;
		if (damage < 0) {
			damage = 0;
		}
		return damage;
	}

	public int calculateGrenadeDamage() {
		return (int) Math.round((Math.random() * 5)) + 1 + GRENADE_BONUS;
	}

	/**
	 * Returns 1 when the enemy is down.
	 */
	public int dealDamageMob(int damage) {
		mobHP = mobHP - damage;
		if (mobHP <= 0) {
			return 1;
		}
		return 0;
	}

	/**
	 * Returns 1 when the player is down. An enemy already down deals nothing.
	 */
	public int dealDamagePlayer(int damage) {
		if (mobHP > 0) {
			HP = HP - damage;
		}
		if (HP <= 0) {
			return 1;
		}
		return 0;
	}
}
