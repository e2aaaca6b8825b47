/*
 * Holds one rank step as a plain mutable record: its name, its position in the ladder, the cost to
 * move on, a prefix, the name of the next rank and a list of commands. The constructor fills every
 * field through the public setters, and each getter returns the stored value as is, so callers
 * share the same objects.
 */
package me.solsavia.rankupx.rankups;

public class Rankup {

    private int rankupOrder;
    private Double nextRankupCost;
    private String rankupName;
    private String rankupPrefix;
    private String rankupNext;
    /**
     * The array itself is stored and handed out, not copied, so changes made through the getter's
     * result show up here.
     */
    private String[] rankupCommands;


    public Rankup(String rankupName, Double nextRankupCost, String rankupPrefix, String rankupNext, int rankupOrder, String[] rankupCommands) {
        setRankupName(rankupName);
        setRankupNext(rankupNext);
        setNextRankupCost(nextRankupCost);
        setRankupPrefix(rankupPrefix);
        setRankupOrder(rankupOrder);
        setRankupCommands(rankupCommands);
    }

    public void setRankupOrder(int rankupOrder) {
        this.rankupOrder = rankupOrder;
    }

    public int getRankupOrder() {
        return rankupOrder;
    }

    public void setNextRankupCost(Double nextRankupCost) {
        this.nextRankupCost = nextRankupCost;
    }

    public Double getNextRankupCost() {
        return nextRankupCost;
    }

    public String getRankupName() {
        return rankupName;
    }

    public void setRankupName(String rankupName) {
        this.rankupName = rankupName;
    }

    public String getRankupPrefix() {
        return rankupPrefix;
    }

    public void setRankupPrefix(String rankupPrefix) {
        this.rankupPrefix = rankupPrefix;
    }

    public String getRankupNext() {
        return rankupNext;
    }

    public void setRankupNext(String rankupNext) {
        this.rankupNext = rankupNext;
    }

    public void setRankupCommands(String[] rankupCommands) {
        this.rankupCommands = rankupCommands;
    }

    public String[] getRankupCommands() {
        return rankupCommands;
    }
}
