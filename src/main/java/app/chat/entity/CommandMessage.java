/*
 * Holds a command copied from a DefaultCommand, keeping its JSON body as raw text. parseUserId and
 * parseCommandType each wrap jsonBody in a new CommandBody on every call, so nothing parsed is
 * cached and repeated calls parse the body again.
 */
package app.chat.entity;

import app.chat.model.CommandBody;
import app.chat.model.DefaultCommand;

public class CommandMessage {

    public int msgType;
    public String userId;
    public long messageNo;
    public long previousMessageNo;
    public String jsonBody;
    public long createTime;

    public static CommandMessage fromDto(DefaultCommand dto) {
        CommandMessage command = new CommandMessage();
        command.msgType = dto.msgType;
        command.userId = dto.userId;
        command.messageNo = dto.messageNo;
        command.previousMessageNo = dto.previousMessageNo;
        command.jsonBody = dto.jsonBody;
        command.createTime = dto.createTime;
        return command;
    }

    /**
     * The user id read from the body is separate from the userId field copied from the DTO, and
     * the two are not compared here.
     */
    public String parseUserId() {
        return new CommandBody(jsonBody).getUserId();
    }

    public Integer parseCommandType() {
        return new CommandBody(jsonBody).getCommandType();
    }

    @Override
    public String toString() {
        return "CommandMessage{" +
                "msgType=" + msgType +
                ", userId='" + userId + '\'' +
                ", messageNo=" + messageNo +
                ", previousMessageNo=" + previousMessageNo +
                ", jsonBody='" + jsonBody + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
