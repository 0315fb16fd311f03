/*
 * Skill model that adds no members of its own to BaseSkillModel.
 */
package com.renreno.models;

public class Competence  extends BaseSkillModel {
}
