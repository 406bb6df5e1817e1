/*
 * Holds a ChallengeInputEnvelope together with a difficulty, a challenge type and a checksum. The
 * constructor sets all four values and getters read them back. The checksum is the one field with
 * a setter.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

import serialization.JsonName;

/**
 * Holds a challenge together with its type, difficulty and checksum
 */
public class ChallengeObject {

    /**
     * The JsonName annotations give the JSON keys challenge and challenge_type for these two
     * fields; difficulty and checksum carry none.
     */
    @JsonName("challenge")
    ChallengeInputEnvelope challengeInputEnvelope;

    int difficulty;

    @JsonName("challenge_type")
    Constants.ChallengeType challengeType;

    String checksum;

    /**
     * Stores all four values as given, with no null or range checks.
     */
    public ChallengeObject(ChallengeInputEnvelope challengeInputEnvelope,
                           int difficulty,
                           Constants.ChallengeType challengeType,
                           String checksum) {
        this.challengeInputEnvelope = challengeInputEnvelope;
        this.difficulty = difficulty;
        this.challengeType = challengeType;
        this.checksum = checksum;
    }

    public ChallengeInputEnvelope getChallengeInputEnvelope() {
        return challengeInputEnvelope;
    }

    public Constants.ChallengeType getChallengeType() {
        return challengeType;
    }

    public String getChecksum() {
        return checksum;
    }

    public int getDifficulty() {
        return difficulty;
    }

    /**
     * Replaces the checksum after construction; no other method in this class changes a field.
     */
    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
}
