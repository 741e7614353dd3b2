/*
 * Pairs a name with an Integer score for one ranking entry; the score is boxed, so it holds null
 * if null was passed in.
 */
package com.zenvirix.ninja.jump.Models;

public class RankingModel {

    private String Name;
    private Integer Score;

    public RankingModel(String Name, Integer Score){
        this.Name = Name;
        this.Score = Score;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Integer getScore() {
        return Score;
    }

    public void setScore(Integer score) {
        Score = score;
    }
}
